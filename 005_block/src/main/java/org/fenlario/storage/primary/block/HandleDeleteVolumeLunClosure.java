/*
 * Packages the handling of a DeleteVolumeLunOnPrimaryStorageMsg for AspectJ around advice; run
 * casts the stored slots and calls the static body.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class HandleDeleteVolumeLunClosure extends AroundClosure {
    public HandleDeleteVolumeLunClosure(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        BlockPrimaryStorageManagerImpl.handle_aroundBody0((org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl) state[0], (org.fenlario.storage.primary.block.message.DeleteVolumeLunOnPrimaryStorageMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
