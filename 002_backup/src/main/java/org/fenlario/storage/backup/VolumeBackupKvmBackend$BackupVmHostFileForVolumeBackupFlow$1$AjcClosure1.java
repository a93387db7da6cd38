/*
 * Carries a cloud bus reply for the flow callback's run_aroundBody0, so that the async-backup
 * around advice can decide when the reply is handled.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback instance is read from run's args, not from state, so the advice must call
        // run with it at index 0.
        VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1.run_aroundBody0((VolumeBackupKvmBackend$BackupVmHostFileForVolumeBackupFlow$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
