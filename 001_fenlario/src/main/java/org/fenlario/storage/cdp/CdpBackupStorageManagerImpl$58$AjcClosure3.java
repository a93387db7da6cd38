/*
 * AspectJ closure that enters the log-safe wrapper of the merge task once AsyncBackupAspect
 * proceeds. The task comes from args[0] and the chain from the captured state at index 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$58$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$58$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$58.run_aroundBody2((CdpBackupStorageManagerImpl$58) args[0],
                (SyncTaskChain) state[1]);
        return null;
    }
}
