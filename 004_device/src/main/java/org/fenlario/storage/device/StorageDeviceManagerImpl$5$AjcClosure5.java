/*
 * Inner fail closure: run calls fail_aroundBody4 with the completion it is handed and the error
 * code kept in stored state slot 1.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$5$AjcClosure5 extends AroundClosure {
    public StorageDeviceManagerImpl$5$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$5.fail_aroundBody4((StorageDeviceManagerImpl$5)args[0], (ErrorCode)state[1]);
        return null;
    }
}
