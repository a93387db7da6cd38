/*
 * Around-advice closure for the chain task's run that calls run_aroundBody2, which adds the
 * LogSafeAspect layer; the task comes from args[0] and the chain from state slot 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DatabaseBackupBase$7$AjcClosure3 extends AroundClosure {
    public DatabaseBackupBase$7$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DatabaseBackupBase$7.run_aroundBody2((DatabaseBackupBase$7) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
