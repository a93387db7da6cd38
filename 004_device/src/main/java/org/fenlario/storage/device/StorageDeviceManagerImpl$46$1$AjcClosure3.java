/*
 * Closure for the async-backup layer of success; running it enters the single-call advice, not the
 * body.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$46$1$AjcClosure3 extends AroundClosure { 
    public StorageDeviceManagerImpl$46$1$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        // Slot 0 of the run arguments must be the completion itself.
        StorageDeviceManagerImpl$46$1.success_aroundBody2((StorageDeviceManagerImpl$46$1)args[0]); 
        return null; 
    } 
}
