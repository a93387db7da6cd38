/*
 * Around-advice closure for the inner layer. Proceeding calls run_aroundBody0 with the task from
 * the run arguments and the chain from captured state slot 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$13$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$13.run_aroundBody0((VolumeBackupManagerImpl$13) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
