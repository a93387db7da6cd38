/*
 * Around-closure used by the log-safe advice in run_aroundBody2: run unpacks the task and its
 * chain and executes run_aroundBody0, which hands the revert message to the manager.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$19$AjcClosure1 extends AroundClosure {

public CdpBackupStorageManagerImpl$19$AjcClosure1 (Object[] args) {
            super(args);
        }

public  Object run(Object[] args) {
            CdpBackupStorageManagerImpl$19.run_aroundBody0(
                (CdpBackupStorageManagerImpl$19)args[0], (SyncTaskChain)state[1]);
            return null;
        }
}
