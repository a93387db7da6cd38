/*
 * Closure that the log-safe aspect proceeds into; run calls runTask on the task from args[0], with
 * the chain kept in slot 1 of the captured state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class RunBodyClosure extends AroundClosure {
    
    public RunBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmFromVmBackupTask task = (CreateVmFromVmBackupTask)args[0];
        SyncTaskChain chain = (SyncTaskChain)state[1];
        {
            task.runTask(chain);
        }
        return null;
    }

}
