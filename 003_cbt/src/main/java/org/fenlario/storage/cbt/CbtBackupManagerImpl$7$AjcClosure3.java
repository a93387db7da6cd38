package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CbtBackupManagerImpl$7$AjcClosure3 extends AroundClosure { 
    public CbtBackupManagerImpl$7$AjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * state holds {task, chain} as packed in run; this call enters the LogSafeAspect layer.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$7.run_aroundBody2((CbtBackupManagerImpl$7)args[0] , (SyncTaskChain)state[1]);
        return null;
    }
}
