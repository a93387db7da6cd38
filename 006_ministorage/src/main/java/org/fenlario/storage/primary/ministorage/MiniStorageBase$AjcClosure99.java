/*
 * Lets AspectJ around advice proceed into the body of the lambda$0 method of MiniStorageBase,
 * which takes a backend, a CreateImageCacheFromVolumeOnPrimaryStorageMsg, a HostInventory and a
 * WhileCompletion.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$AjcClosure99 extends AroundClosure { 
    public MiniStorageBase$AjcClosure99(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // There are six slots, from the receiving MiniStorageBase at slot 0 through to the
        // JoinPoint at slot 5, and any change in their order breaks the casts.
        MiniStorageBase.lambda$0_aroundBody98((MiniStorageBase)state[0],(org.fenlario.storage.primary.ministorage.MiniStorageHypervisorBackend) state[1],(org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg) state[2],(org.fenlario.header.host.HostInventory) state[3],(org.fenlario.header.core.WhileCompletion) state[4],(org.aspectj.lang.JoinPoint) state[5]);return null;
    }
}
