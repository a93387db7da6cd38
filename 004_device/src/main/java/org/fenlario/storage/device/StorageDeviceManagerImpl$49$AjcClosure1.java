/*
 * Lets the AsyncBackupAspect advice resume the error handler: run takes the handler from the array
 * it is given and the error code and map from state slots 1 and 2.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$49$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$49$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$49.handle_aroundBody0((StorageDeviceManagerImpl$49)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
