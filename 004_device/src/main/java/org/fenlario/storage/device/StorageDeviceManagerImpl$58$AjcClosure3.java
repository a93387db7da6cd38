/*
 * Closure for the task's run path: it casts args[0] to StorageDeviceManagerImpl$58 and takes the
 * SyncTaskChain from state index 1, then calls run_aroundBody2.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class StorageDeviceManagerImpl$58$AjcClosure3 extends AroundClosure {
    public StorageDeviceManagerImpl$58$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl$58.run_aroundBody2((StorageDeviceManagerImpl$58)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
