/*
 * Closure for around-advice on a StorageDeviceManagerImpl$21 handler. It takes the handler from
 * args[0] and a Map from its saved state[1], then runs handle_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$21$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$21$AjcClosure1(Object[] state){
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$21.handle_aroundBody0((StorageDeviceManagerImpl$21)args[0], (Map)state[1]);
        return null;
    }
}
