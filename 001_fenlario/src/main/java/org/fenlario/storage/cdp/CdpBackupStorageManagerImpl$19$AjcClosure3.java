/*
 * Around-closure used by the async-backup advice in run: it unpacks the task and its chain and
 * calls run_aroundBody2, which adds the log-safe advice layer.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$19$AjcClosure3 extends AroundClosure {

public CdpBackupStorageManagerImpl$19$AjcClosure3 (Object[] args) {
            super(args);
        }

public  Object run(Object[] args) {
            CdpBackupStorageManagerImpl$19.run_aroundBody2(
                (CdpBackupStorageManagerImpl$19)args[0], (SyncTaskChain)state[1]);
            return null;
        }
}
