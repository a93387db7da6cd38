/*
 * Around-advice closure for MiniStorageBase$9 that runs success_aroundBody0, the innermost success
 * body, with the callback from run's arguments and the reply from state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

public class MiniStorageBase$9$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageBase$9.success_aroundBody0((MiniStorageBase$9) args[0], (CreateImageCacheFromVolumeOnPrimaryStorageReply) state[1]);
        return null;
    }
}
