/*
 * Packages a request for a host's initiator name so AspectJ around advice can later run the
 * original body with the saved arguments.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class GetHostInitiatorNameClosure extends AroundClosure {
    public GetHostInitiatorNameClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        // The name reaches the ReturnValueCompletion in state[2], not the caller, because run
        // itself returns null.
        BlockPrimaryStorageManagerImpl.getHostInitiatorName_aroundBody12((org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl) state[0], (org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
