/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody30 for an
 * APISelfTestLocalRaidMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.localRaid.APISelfTestLocalRaidMsg;

public class StorageDeviceManagerImpl$AjcClosure31 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure31(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody30((StorageDeviceManagerImpl)state[0],(APISelfTestLocalRaidMsg)state[1],(JoinPoint)state[2]);
        // The closure has no result, so proceed returns null to the advice.
        return null;
    }
}
