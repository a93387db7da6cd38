/*
 * Around-advice closure that passes the task from run's array and the captured chain to
 * doRunLogSafe, and always returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$17$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$17$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$17.doRunLogSafe((VolumeBackupManagerImpl$17) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
