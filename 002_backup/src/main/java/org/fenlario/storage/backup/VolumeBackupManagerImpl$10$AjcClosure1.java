/*
 * Around-advice closure that runs run_aroundBody0, the task body, with the task from args[0] and
 * the SyncTaskChain from state[1]. It returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$10$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$10.run_aroundBody0((VolumeBackupManagerImpl$10) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
