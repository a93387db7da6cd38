/*
 * Packages a host-deletion call for AspectJ around advice. The constructor stores the call's
 * arguments, and run replays them into the manager's static around body.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteBlockPrimaryStorageHostClosure extends AroundClosure {
    public DeleteBlockPrimaryStorageHostClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        // Slots are read by position, so the array must follow this order or a cast throws
        // ClassCastException.
        BlockPrimaryStorageManagerImpl.deleteBlockPrimaryStorageHost_aroundBody6((org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (org.fenlario.header.core.Completion) state[4], (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
