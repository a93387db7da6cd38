/*
 * Outer fail closure for the AsyncBackupAspect advice; run forwards the completion and stored
 * error code to fail_aroundBody6 and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$5$AjcClosure7 extends AroundClosure {
    public StorageDeviceManagerImpl$5$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$5.fail_aroundBody6((StorageDeviceManagerImpl$5)args[0], (ErrorCode)state[1]);
        return null;
    }
}
