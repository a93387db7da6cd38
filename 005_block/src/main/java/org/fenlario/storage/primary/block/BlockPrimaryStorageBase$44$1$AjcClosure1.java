/*
 * Around closure that, when run, casts run argument 0 to the $44 completion and calls
 * success_aroundBody0, which calls next() on the trigger; returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$44$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$44$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$44$1.success_aroundBody0((BlockPrimaryStorageBase$44$1) args[0]);
        return null;
    }
}
