/*
 * Inner closure of task $28's run. LogSafeAspect's around advice proceeds into it, and it calls
 * run_aroundBody0 with the task from args[0] and the SyncTaskChain from state slot 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$28$AjcClosure1 extends AroundClosure {

    public CdpBackupStorageManagerImpl$28$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$28.run_aroundBody0((CdpBackupStorageManagerImpl$28) args[0],
                    (SyncTaskChain) state[1]);
        }
        return null;
    }
}
