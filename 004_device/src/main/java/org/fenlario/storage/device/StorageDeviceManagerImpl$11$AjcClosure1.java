/*
 * Around-closure through which AsyncBackupAspect runs $11's error handling. It takes the handler
 * from args[0] and the ErrorCode and flow data from state[1] and state[2], then calls
 * handle_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$11$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$11$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$11.handle_aroundBody0((StorageDeviceManagerImpl$11)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
