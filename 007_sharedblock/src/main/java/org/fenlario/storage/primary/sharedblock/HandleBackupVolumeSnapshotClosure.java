/*
 * Around closure that calls SharedBlockKvmBackend.handle_aroundBody108 for a snapshot-backup
 * message. The captured state slots are: 0, the backend; 1, the
 * BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg; 2, the ReturnValueCompletion; 3, the
 * join point. run ignores its arguments and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg;

public class HandleBackupVolumeSnapshotClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody108((SharedBlockKvmBackend) state[0],
                (BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg) state[1], (ReturnValueCompletion) state[2],
                (JoinPoint) state[3]);
        return null;
    }

    public HandleBackupVolumeSnapshotClosure(Object[] args) {
        super(args);
    }
}
