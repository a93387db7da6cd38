/*
 * AspectJ closure that calls run_aroundBody2 on CdpBackupStorageManagerImpl$59. The task comes
 * from args[0] and the SyncTaskChain from the captured state at index 1, and it returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$59$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$59$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$59.run_aroundBody2((CdpBackupStorageManagerImpl$59) args[0],
                (SyncTaskChain) state[1]);
        return null;
    }
}
