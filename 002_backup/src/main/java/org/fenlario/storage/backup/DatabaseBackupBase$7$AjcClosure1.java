/*
 * Around-advice closure for the chain task's run: it calls run_aroundBody0, the body that starts
 * the backup sync, with the task taken from args[0] and the chain from state slot 1.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DatabaseBackupBase$7$AjcClosure1 extends AroundClosure {
    public DatabaseBackupBase$7$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DatabaseBackupBase$7.run_aroundBody0((DatabaseBackupBase$7) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
