/*
 * Around-advice closure for the RefreshLocalRaidMsg handler. run reads the manager, the message
 * and the JoinPoint from state slots 0 to 2, calls handle_aroundBody6 and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.localRaid.RefreshLocalRaidMsg;

public class StorageDeviceManagerImpl$AjcClosure7 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody6((StorageDeviceManagerImpl) state[0], (RefreshLocalRaidMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
