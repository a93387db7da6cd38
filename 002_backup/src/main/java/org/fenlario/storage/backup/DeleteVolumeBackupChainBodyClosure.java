/*
 * Final step of the delete chain: when LogSafeAspect's around advice proceeds, run calls
 * deleteBackup with the task from the proceed arguments and the chain from slot 1 of the captured
 * state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DeleteVolumeBackupChainBodyClosure extends AroundClosure {
    public DeleteVolumeBackupChainBodyClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVolumeBackupChain task = (org.fenlario.storage.backup.DeleteVolumeBackupChain) args[0];
        SyncTaskChain chain = (SyncTaskChain) state[1];
        DeleteVolumeBackupChain.deleteBackup(task, chain);
        return null;
    }
}
