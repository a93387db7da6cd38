/*
 * AspectJ closure that runs the merge task's body once LogSafeAspect proceeds. The task comes from
 * args[0] and the chain from the captured state at index 1, as run stored it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$58$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$58$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$58.run_aroundBody0((CdpBackupStorageManagerImpl$58) args[0],
                (SyncTaskChain) state[1]);
        return null;
    }
}
