/*
 * Around-advice closure whose run calls CbtBackupManagerImpl$6.run_aroundBody0, taking the task
 * from the run arguments and the chain from index 1 of its captured state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CbtBackupManagerImpl$6$AjcClosure1 extends AroundClosure { 
    public CbtBackupManagerImpl$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$6.run_aroundBody0((CbtBackupManagerImpl$6)args[0] , (SyncTaskChain)state[1]);
        return null;
    }
}
