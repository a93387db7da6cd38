/*
 * Around-advice closure that runs run_aroundBody2, which wraps the task body in LogSafe advice,
 * with the target from args[0] and the SyncTaskChain from state index 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupKvmBackend$13$AjcClosure3 extends AroundClosure {
    public VolumeBackupKvmBackend$13$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$13.run_aroundBody2((VolumeBackupKvmBackend$13) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
