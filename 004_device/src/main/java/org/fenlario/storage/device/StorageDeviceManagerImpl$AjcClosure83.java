/*
 * Around-advice closure for the APIUpdateScsiLunMsg handler. run casts state slots 0 to 2 to the
 * manager, the message and the JoinPoint, calls handle_aroundBody82 and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storageDevice.APIUpdateScsiLunMsg;

public class StorageDeviceManagerImpl$AjcClosure83 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure83(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody82((StorageDeviceManagerImpl) state[0], (APIUpdateScsiLunMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
