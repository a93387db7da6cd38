/*
 * An AspectJ around-closure that lets AsyncBackupAspect run $10's reply logic. It takes the
 * handler from args[0] and the flow data from state[1], then calls handle_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$10$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$10$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$10.handle_aroundBody0((StorageDeviceManagerImpl$10)args[0], (Map)state[1]);
        return null;
    }
}
