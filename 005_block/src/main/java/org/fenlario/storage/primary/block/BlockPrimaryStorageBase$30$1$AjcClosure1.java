/*
 * Closure whose run calls BlockPrimaryStorageBase$30$1.success_aroundBody0, the body that marks
 * the loop item done, with the completion from args[0].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$30$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$30$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$30$1.success_aroundBody0((BlockPrimaryStorageBase$30$1) args[0]);
        return null;
    }
}
