package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Takes the task from args[0] and the chain from state[1], then runs the task body.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$1.run_aroundBody0((CdpBackupStorageManagerImpl$1) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
