/*
 * Around-advice closure whose run calls BlockPrimaryStorageBase$14$1.success_aroundBody0. It
 * passes the completion taken from run's args and the install path from the captured state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$14$1$AjcClosure1 extends AroundClosure {

    public BlockPrimaryStorageBase$14$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageBase$14$1.success_aroundBody0((BlockPrimaryStorageBase$14$1) args[0], (java.lang.String) state[1]);
        return null;
    }
}
