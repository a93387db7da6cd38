/*
 * Closure that an around advice calls: run casts args[0] to StorageDeviceManagerImpl$58 and takes
 * the SyncTaskChain from index 1 of state, then calls run_aroundBody0.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class StorageDeviceManagerImpl$58$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$58$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl$58.run_aroundBody0((StorageDeviceManagerImpl$58)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}
