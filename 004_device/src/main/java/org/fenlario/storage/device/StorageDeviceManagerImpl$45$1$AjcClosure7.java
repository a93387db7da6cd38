/*
 * Holds the callback and error code so that the backup aspect can proceed from
 * StorageDeviceManagerImpl$45$1.fail into the single-call layer.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$45$1$AjcClosure7 extends AroundClosure {
    public StorageDeviceManagerImpl$45$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$45$1.fail_aroundBody6((StorageDeviceManagerImpl$45$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
