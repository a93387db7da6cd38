/*
 * Lets an AspectJ around advice run StorageDeviceManagerImpl$40.handle_aroundBody0, taking the
 * receiver from args[0] and the error code and data map from state[1] and state[2].
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$40$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$40$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$40.handle_aroundBody0((StorageDeviceManagerImpl$40) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
