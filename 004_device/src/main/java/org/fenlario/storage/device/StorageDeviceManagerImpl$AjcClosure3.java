/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody2 for a
 * SelfTestLocalRaidMsg, using the target instance and the JoinPoint held in state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.localRaid.SelfTestLocalRaidMsg;

public class StorageDeviceManagerImpl$AjcClosure3 extends AroundClosure {
    /**
     * The three-slot array must be passed in before AspectJ calls run.
     */
    public StorageDeviceManagerImpl$AjcClosure3(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody2((StorageDeviceManagerImpl)state[0],(SelfTestLocalRaidMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
