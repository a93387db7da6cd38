/*
 * Holds the callback and error code so that the single-call aspect can proceed into the body of
 * StorageDeviceManagerImpl$44 that forwards the error.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$44$AjcClosure5 extends AroundClosure {
    public StorageDeviceManagerImpl$44$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$44.fail_aroundBody4((StorageDeviceManagerImpl$44)args[0], (ErrorCode)state[1]);
        return null;
    }
}
