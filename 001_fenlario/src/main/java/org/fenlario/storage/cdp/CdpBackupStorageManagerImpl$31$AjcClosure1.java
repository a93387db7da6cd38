/*
 * Closure for the run method of $31. run takes the $31 instance from args[0] and the SyncTaskChain
 * from state[1], then calls run_aroundBody0.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$31$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$31$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$31.run_aroundBody0((CdpBackupStorageManagerImpl$31) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
