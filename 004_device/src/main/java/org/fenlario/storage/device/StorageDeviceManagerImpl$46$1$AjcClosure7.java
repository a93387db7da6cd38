/*
 * Closure for the async-backup layer of fail; running it passes the same error code on into the
 * single-call advice.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$46$1$AjcClosure7 extends AroundClosure { 
    public StorageDeviceManagerImpl$46$1$AjcClosure7(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        // The completion is read from slot 0 of the run arguments and the error from captured slot
        // 1.
        StorageDeviceManagerImpl$46$1.fail_aroundBody6((StorageDeviceManagerImpl$46$1)args[0], (ErrorCode)state[1]); 
        return null; 
    } 
}
