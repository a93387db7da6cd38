/*
 * Innermost closure of the failure path; it delivers the error to the body that records it and
 * ends the host's step.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$46$1$AjcClosure5 extends AroundClosure { 
    public StorageDeviceManagerImpl$46$1$AjcClosure5(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = this.state; 
        // The error code comes from the captured state at slot 1, not from the run arguments.
        StorageDeviceManagerImpl$46$1.fail_aroundBody4((StorageDeviceManagerImpl$46$1)args[0], (ErrorCode)state[1]); 
        return null; 
    } 
}
