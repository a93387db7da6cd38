/*
 * Innermost closure of the success path; running it reaches the body that marks the current host's
 * step done.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$46$1$AjcClosure1 extends AroundClosure { 
    public StorageDeviceManagerImpl$46$1$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        // Only the completion is needed; nothing else in the state array is read.
        StorageDeviceManagerImpl$46$1.success_aroundBody0((StorageDeviceManagerImpl$46$1)args[0]); 
        return null; 
    } 
}
