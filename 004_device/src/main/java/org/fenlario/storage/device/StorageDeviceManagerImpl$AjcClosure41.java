/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody40 for an
 * APICheckScsiLunClusterStatusMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storageDevice.APICheckScsiLunClusterStatusMsg;

public class StorageDeviceManagerImpl$AjcClosure41 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure41(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody40((StorageDeviceManagerImpl)state[0],(APICheckScsiLunClusterStatusMsg)state[1],(JoinPoint)state[2]);
        // Nothing comes back from the body, so the advice receives null from proceed.
        return null;
    }
}
