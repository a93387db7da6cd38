/*
 * Closure wrapping the success handling of callback $24$9$1. It calls successBody with the
 * callback from args[0] and the TakeBackupResponse in its stored state[1], and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$24$9$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$24$9$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$24$9$1.successBody((VolumeBackupKvmBackend$24$9$1) args[0], (VolumeBackupKvmCommands.TakeBackupResponse) state[1]);
        return null;
    }
}
