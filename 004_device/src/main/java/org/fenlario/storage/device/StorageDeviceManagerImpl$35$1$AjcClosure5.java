/*
 * Around-advice closure that proceeds to fail_aroundBody4 of StorageDeviceManagerImpl$35$1.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$35$1$AjcClosure5 extends AroundClosure {
    public StorageDeviceManagerImpl$35$1$AjcClosure5(Object[] args) {
        super(args);
    }

    /**
     * That object comes from the proceed arguments and the error code from the state captured at
     * construction.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$35$1.fail_aroundBody4((StorageDeviceManagerImpl$35$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
