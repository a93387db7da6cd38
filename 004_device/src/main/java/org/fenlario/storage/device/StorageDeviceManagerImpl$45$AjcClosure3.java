/*
 * Around-closure that the async-backup advice proceeds through; running it enters the log-safe
 * layer rather than the detach body itself.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class StorageDeviceManagerImpl$45$AjcClosure3 extends AroundClosure { 
    public StorageDeviceManagerImpl$45$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        // Same argument layout as the inner closure: slot 0 holds the task and slot 1 holds the
        // SyncTaskChain.
        StorageDeviceManagerImpl$45.run_aroundBody2((StorageDeviceManagerImpl$45)args[0], (SyncTaskChain)state[1]); 
        return null; 
    } 
}
