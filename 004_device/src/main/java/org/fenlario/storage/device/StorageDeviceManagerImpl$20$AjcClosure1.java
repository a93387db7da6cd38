/*
 * Closure for the error handler's around-advice. It takes the handler from args[0] and the error
 * code and flow data from its saved state[1] and state[2], then runs handle_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$20$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$20$AjcClosure1(Object[] state){
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$20.handle_aroundBody0((StorageDeviceManagerImpl$20)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
