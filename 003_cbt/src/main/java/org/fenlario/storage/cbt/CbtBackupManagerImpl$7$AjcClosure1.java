package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CbtBackupManagerImpl$7$AjcClosure1 extends AroundClosure { 
    public CbtBackupManagerImpl$7$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * state holds {task, chain} as packed in run_aroundBody2; the chain is read from index 1.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$7.run_aroundBody0((CbtBackupManagerImpl$7)args[0] , (SyncTaskChain)state[1]);
        return null;
    }
}
