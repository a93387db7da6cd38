/*
 * Closure built by CbtBackupManagerImpl$23.run for the async-backup around advice; run forwards
 * the task from args[0] and the chain from state[1] to run_aroundBody2.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CbtBackupManagerImpl$23$AjcClosure3 extends AroundClosure {
    public CbtBackupManagerImpl$23$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$23.run_aroundBody2((CbtBackupManagerImpl$23) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
