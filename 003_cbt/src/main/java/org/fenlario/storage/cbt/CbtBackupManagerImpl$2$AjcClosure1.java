/*
 * Around closure built in CbtBackupManagerImpl$2.run_aroundBody2 for LogSafeAspect. When run, it
 * calls run_aroundBody0 with the target from args[0] and the SyncTaskChain saved at index 1 of its
 * state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CbtBackupManagerImpl$2$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$2$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] savedState = super.state;
        Object target = args[0];
        SyncTaskChain chain = (SyncTaskChain) savedState[1];
        CbtBackupManagerImpl$2.run_aroundBody0((CbtBackupManagerImpl$2) target, chain);
        return null;
    }
}
