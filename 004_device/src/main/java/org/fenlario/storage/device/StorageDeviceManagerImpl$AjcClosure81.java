/*
 * Around-advice closure for the APIDetachScsiLunFromHostMsg handler. run passes state slots 0 to 2
 * (manager, message, JoinPoint) to handle_aroundBody80 and returns null, without reading its own
 * args.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromHostMsg;

public class StorageDeviceManagerImpl$AjcClosure81 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure81(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody80((StorageDeviceManagerImpl) state[0], (APIDetachScsiLunFromHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
