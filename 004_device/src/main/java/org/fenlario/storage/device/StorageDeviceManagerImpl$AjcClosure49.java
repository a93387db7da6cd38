/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.dohandleInVmQueue_aroundBody48 for an
 * APIAttachScsiLunToVmInstanceMsg, passing a ReturnValueCompletion and the JoinPoint from state as
 * well.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceMsg;

public class StorageDeviceManagerImpl$AjcClosure49 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure49(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The ReturnValueCompletion in slot 2 carries the outcome; run itself only returns null,
        // so the advice gets nothing from proceed.
        StorageDeviceManagerImpl.dohandleInVmQueue_aroundBody48((StorageDeviceManagerImpl)state[0],(APIAttachScsiLunToVmInstanceMsg)state[1],(ReturnValueCompletion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
