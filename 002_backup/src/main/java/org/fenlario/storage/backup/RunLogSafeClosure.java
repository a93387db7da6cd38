/*
 * Closure that the async-backup aspect proceeds into from CreateVmFromVmBackupTask.run; run calls
 * runTaskLogSafe with the chain held in slot 1 of the captured state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class RunLogSafeClosure extends AroundClosure {
    
    public RunLogSafeClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmFromVmBackupTask task = (CreateVmFromVmBackupTask)args[0];
        SyncTaskChain chain = (SyncTaskChain)state[1];
        {
            task.runTaskLogSafe(chain);
        }
        return null;
    }

}
