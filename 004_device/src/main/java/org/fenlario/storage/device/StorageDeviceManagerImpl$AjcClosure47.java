/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody46 for an
 * APIAttachScsiLunToVmInstanceMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceMsg;

public class StorageDeviceManagerImpl$AjcClosure47 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure47(Object[] args) {
        super(args);
    }
    /**
     * The args parameter goes unused; the message is always read from slot 1 of the stored state.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody46((StorageDeviceManagerImpl)state[0],(APIAttachScsiLunToVmInstanceMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
