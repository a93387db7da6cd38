/*
 * Around closure that proceeds into VolumeBackupManagerImpl$9.run_aroundBody0, taking the task
 * from the passed args[0] and the chain from stored state[1], and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$9$AjcClosure1 extends AroundClosure {

    public VolumeBackupManagerImpl$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$9.run_aroundBody0((VolumeBackupManagerImpl$9) args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
