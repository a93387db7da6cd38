package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

/**
 * Calls run_aroundBody0, the real task body, with the task from args[0] and the VM chain from
 * state[1].
 */
public class CbtBackupManagerImpl$1$AjcClosure1 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$1.run_aroundBody0((CbtBackupManagerImpl$1)args[0],(SyncTaskChain)this.state[1]); return ret; }
    public CbtBackupManagerImpl$1$AjcClosure1(Object[] args) { super(args); }
}
