/*
 * Closure that calls VolumeBackupManagerImpl$25.run_aroundBody2 with the task object from args[0]
 * and the SyncTaskChain from state[1], then returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$25$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$25$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$25.run_aroundBody2((VolumeBackupManagerImpl$25)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
