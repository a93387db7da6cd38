/*
 * Around-closure that lets the log-safe advice proceed into the detach body of
 * StorageDeviceManagerImpl$45.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class StorageDeviceManagerImpl$45$AjcClosure1 extends AroundClosure { 
    public StorageDeviceManagerImpl$45$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        // The task comes from the run arguments and the chain from the array captured at
        // construction; the body returns nothing, so run yields null.
        StorageDeviceManagerImpl$45.run_aroundBody0((StorageDeviceManagerImpl$45)args[0], (SyncTaskChain)state[1]); 
        return null; 
    } 
}
