/*
 * Middle step of the delete chain: when AsyncBackupAspect's around advice proceeds, run passes the
 * task from the proceed arguments and the chain from captured state slot 1 to runWithLogSafe.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DeleteVolumeBackupChainRunClosure extends AroundClosure {
    public DeleteVolumeBackupChainRunClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteVolumeBackupChain task = (org.fenlario.storage.backup.DeleteVolumeBackupChain) args[0];
        SyncTaskChain chain = (SyncTaskChain) state[1];
        DeleteVolumeBackupChain.runWithLogSafe(task, chain);
        return null;
    }
}
