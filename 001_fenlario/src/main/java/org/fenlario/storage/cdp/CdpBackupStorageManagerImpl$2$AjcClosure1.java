/*
 * Around-closure used by the log-safe advice in run_aroundBody2: it unpacks the task and its chain
 * and runs run_aroundBody0, which passes the create message to the manager.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$2$AjcClosure1 extends AroundClosure {

public CdpBackupStorageManagerImpl$2$AjcClosure1 (Object[] args) {
            super(args);
        }

public  Object run(Object[] args) {
            CdpBackupStorageManagerImpl$2.run_aroundBody0(
                (CdpBackupStorageManagerImpl$2)args[0], (SyncTaskChain)state[1]);
            return null;
        }
}
