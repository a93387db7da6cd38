/*
 * Closure whose run calls BlockPrimaryStorageBase$30$1.success_aroundBody2 with the completion
 * from args[0] and returns null, since success takes no value.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$30$1$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageBase$30$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$30$1.success_aroundBody2((BlockPrimaryStorageBase$30$1) args[0]);
        return null;
    }
}
