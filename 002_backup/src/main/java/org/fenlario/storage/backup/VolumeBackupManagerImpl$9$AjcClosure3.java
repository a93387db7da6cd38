/*
 * Around closure that the task's run method hands to AsyncBackupAspect; run proceeds into
 * run_aroundBody2 with the task from args[0] and the chain from state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupManagerImpl$9$AjcClosure3 extends AroundClosure {

    public VolumeBackupManagerImpl$9$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$9.run_aroundBody2((VolumeBackupManagerImpl$9) args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
