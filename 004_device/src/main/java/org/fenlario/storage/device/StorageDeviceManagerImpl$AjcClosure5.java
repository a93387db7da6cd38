/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody4 for a
 * RefreshHbaDeviceMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.hba.RefreshHbaDeviceMsg;

public class StorageDeviceManagerImpl$AjcClosure5 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure5(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // This is a static call; the target instance in slot 0 takes the place of the receiver.
        StorageDeviceManagerImpl.handle_aroundBody4((StorageDeviceManagerImpl)state[0],(RefreshHbaDeviceMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
