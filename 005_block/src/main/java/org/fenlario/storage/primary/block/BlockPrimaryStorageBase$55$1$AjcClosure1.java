/*
 * AroundClosure for the delete-LUN completion: run casts args[0] to the completion and calls
 * success_aroundBody0, which advances the flow trigger, then returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$55$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$55$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$55$1.success_aroundBody0((BlockPrimaryStorageBase$55$1)args[0]);
        return null;
    }
}
