/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody32 for an
 * APIGetHostMultipathTopologyMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.multipath.APIGetHostMultipathTopologyMsg;

public class StorageDeviceManagerImpl$AjcClosure33 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure33(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are the target in slot 0, the message in slot 1 and the JoinPoint in slot 2,
        // matching the body's parameter order.
        StorageDeviceManagerImpl.handle_aroundBody32((StorageDeviceManagerImpl)state[0],(APIGetHostMultipathTopologyMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
