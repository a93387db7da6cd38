/*
 * Closure that runs success_aroundBody0 of the commit completion, taking the completion from
 * args[0] and the returned path from state index 1; it is created by success_aroundBody2, and run
 * returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$62$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$62$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$62$1.success_aroundBody0((BlockPrimaryStorageBase$62$1) args[0], (String) state[1]);
        return null;
    }
}
