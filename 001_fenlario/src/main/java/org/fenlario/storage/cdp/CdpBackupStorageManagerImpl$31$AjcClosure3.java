/*
 * Closure handed to the task's async-backup around-advice: when the advice proceeds, run takes the
 * task from the first argument and the sync chain from captured state slot 1, then calls
 * run_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$31$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public CdpBackupStorageManagerImpl$31$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$31.run_aroundBody2((org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$31) args[0], (org.fenlario.core.thread.SyncTaskChain) state[1]);
        return null;
    }
}
