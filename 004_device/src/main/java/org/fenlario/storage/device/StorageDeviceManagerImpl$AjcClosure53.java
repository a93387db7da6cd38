/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody52 for an
 * APIDetachScsiLunFromVmInstanceMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromVmInstanceMsg;

public class StorageDeviceManagerImpl$AjcClosure53 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure53(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // A wrong type in slot 1 throws ClassCastException here, before the handler body runs.
        StorageDeviceManagerImpl.handle_aroundBody52((StorageDeviceManagerImpl)state[0],(APIDetachScsiLunFromVmInstanceMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
