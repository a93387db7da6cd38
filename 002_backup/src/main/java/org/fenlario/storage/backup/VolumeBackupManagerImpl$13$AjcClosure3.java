/*
 * Around-advice closure for the outer layer. Proceeding calls run_aroundBody2, which adds log-safe
 * advice, with the task from the run arguments and the chain from captured state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$13$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$13$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$13.run_aroundBody2((VolumeBackupManagerImpl$13) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
