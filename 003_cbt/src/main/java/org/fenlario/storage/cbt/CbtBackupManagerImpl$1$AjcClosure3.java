package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

/**
 * Calls run_aroundBody2, which adds the log-safe layer around the body inside the async-backup
 * advice.
 */
public class CbtBackupManagerImpl$1$AjcClosure3 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$1.run_aroundBody2((CbtBackupManagerImpl$1)args[0],(SyncTaskChain)this.state[1]); return ret; }
    public CbtBackupManagerImpl$1$AjcClosure3(Object[] args) { super(args); }
}
