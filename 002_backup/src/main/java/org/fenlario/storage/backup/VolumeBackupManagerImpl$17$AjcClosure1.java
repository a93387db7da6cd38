/*
 * Around-advice closure that runs doRun with the task taken from run's array and the chain from
 * its captured state; it always returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$17$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$17$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$17.doRun((VolumeBackupManagerImpl$17) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
