/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody38 for an
 * APIRefreshLocalRaidMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.localRaid.APIRefreshLocalRaidMsg;

public class StorageDeviceManagerImpl$AjcClosure39 extends AroundClosure {
    /**
     * AroundClosure keeps this array as the state that run unpacks later.
     */
    public StorageDeviceManagerImpl$AjcClosure39(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody38((StorageDeviceManagerImpl)state[0],(APIRefreshLocalRaidMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
