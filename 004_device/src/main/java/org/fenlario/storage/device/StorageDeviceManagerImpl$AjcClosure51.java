/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.dohandle_aroundBody50 for an
 * APIAttachScsiLunToVmInstanceMsg, passing the ReturnValueCompletion and the JoinPoint stored in
 * state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceMsg;

public class StorageDeviceManagerImpl$AjcClosure51 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure51(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are the target, the message, the completion and the JoinPoint; any change to
        // the body's signature must keep this order in step.
        StorageDeviceManagerImpl.dohandle_aroundBody50((StorageDeviceManagerImpl)state[0],(APIAttachScsiLunToVmInstanceMsg)state[1],(ReturnValueCompletion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
