/*
 * Around-advice closure for the RefreshFiberChannelMsg handler. run casts state slots 0 to 2 to
 * the manager, the message and the JoinPoint, calls handle_aroundBody8 and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.fibreChannel.RefreshFiberChannelMsg;

public class StorageDeviceManagerImpl$AjcClosure9 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody8((StorageDeviceManagerImpl) state[0], (RefreshFiberChannelMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
