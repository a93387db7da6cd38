/*
 * Innermost fail closure: run passes the completion from its argument array and the error code
 * from stored state slot 1 to fail_aroundBody4.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$5$1$AjcClosure5 extends AroundClosure {
    public StorageDeviceManagerImpl$5$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$5$1.fail_aroundBody4((StorageDeviceManagerImpl$5$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
