/*
 * Around-advice closure that calls run_aroundBody2, the log-safe layer, with the task from args[0]
 * and the chain from state[1]. It returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$10$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$10$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$10.run_aroundBody2((VolumeBackupManagerImpl$10) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
