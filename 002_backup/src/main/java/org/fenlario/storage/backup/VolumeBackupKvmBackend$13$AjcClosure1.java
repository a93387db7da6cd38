/*
 * Around-advice closure that runs the task body run_aroundBody0, which starts createBackups, with
 * the target from args[0] and the SyncTaskChain from captured state index 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupKvmBackend$13$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$13.run_aroundBody0((VolumeBackupKvmBackend$13) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
