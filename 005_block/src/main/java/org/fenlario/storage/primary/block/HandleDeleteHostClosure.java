/*
 * Packages the handling of a DeleteBlockPrimaryStorageHostMsg for AspectJ around advice, replaying
 * the saved manager, message and join point through run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class HandleDeleteHostClosure extends AroundClosure {
    public HandleDeleteHostClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageManagerImpl.handle_aroundBody8((org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl) state[0], (org.fenlario.storage.primary.block.message.DeleteBlockPrimaryStorageHostMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
