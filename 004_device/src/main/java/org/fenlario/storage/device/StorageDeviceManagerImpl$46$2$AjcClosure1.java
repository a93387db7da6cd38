/*
 * Closure the async-backup advice proceeds through to run the loop's final handler with the
 * collected error list.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class StorageDeviceManagerImpl$46$2$AjcClosure1 extends AroundClosure { 
    public StorageDeviceManagerImpl$46$2$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        // The list comes from captured slot 1; slot 0 of the run arguments is the handler.
        StorageDeviceManagerImpl$46$2.done_aroundBody0((StorageDeviceManagerImpl$46$2)args[0], (ErrorCodeList)state[1]); 
        return null; 
    } 
}
