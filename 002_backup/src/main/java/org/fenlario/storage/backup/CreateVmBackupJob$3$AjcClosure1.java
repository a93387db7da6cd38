/*
 * Around-advice closure. Its run passes the task from args[0] and the chain from state[1] to
 * run_aroundBody0, the retention step, and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CreateVmBackupJob$3$AjcClosure1 extends AroundClosure {
    public CreateVmBackupJob$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmBackupJob$3.run_aroundBody0((CreateVmBackupJob$3) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
