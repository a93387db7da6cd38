/*
 * Packages the handling of InitBlockPrimaryStorageOnHostConnectedMsg for AspectJ around advice,
 * passing the saved manager, message and join point to the static body.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class HandleHostConnectedClosure extends AroundClosure {
    public HandleHostConnectedClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageManagerImpl.handle_aroundBody4((org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl) state[0], (org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
