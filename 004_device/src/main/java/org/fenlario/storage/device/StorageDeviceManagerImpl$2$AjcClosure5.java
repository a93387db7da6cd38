/*
 * Inner closure on the failure path of StorageDeviceManagerImpl$2. It reads the completion from
 * args[0] but the error code from its saved state[1], then runs fail_aroundBody4, which replies
 * with the error.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$2$AjcClosure5 extends AroundClosure {
    public StorageDeviceManagerImpl$2$AjcClosure5(Object[] state){
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$2.fail_aroundBody4((StorageDeviceManagerImpl$2)args[0], (ErrorCode)state[1]);
        return null;
    }
}
