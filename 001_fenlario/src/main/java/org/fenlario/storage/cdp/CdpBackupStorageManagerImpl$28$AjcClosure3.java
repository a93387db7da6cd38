/*
 * Outer closure of task $28's run. AsyncBackupAspect's around advice proceeds into it, and it
 * passes the task from args[0] and the chain from state slot 1 to run_aroundBody2, which adds the
 * LogSafeAspect layer.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$28$AjcClosure3 extends AroundClosure {

    public CdpBackupStorageManagerImpl$28$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$28.run_aroundBody2((CdpBackupStorageManagerImpl$28) args[0],
                    (SyncTaskChain) state[1]);
        }
        return null;
    }
}
