/*
 * Closure for the fail body: run casts args[0] to StorageDeviceManagerImpl$58$1 and takes the
 * ErrorCode from index 1 of the stored state, then calls fail_aroundBody4.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$58$1$AjcClosure5 extends AroundClosure {
    public StorageDeviceManagerImpl$58$1$AjcClosure5(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl$58$1.fail_aroundBody4((StorageDeviceManagerImpl$58$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
