/*
 * Holds an APIAttachScsiLunToVmInstanceMsg and a ReturnValueCompletion for a call, and on run
 * hands them with the manager and join point to access$16_aroundBody118.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceMsg;

public class StorageDeviceManagerImpl$AjcClosure119 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure119(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // run returns null, so the caller gets no value from run itself; the ReturnValueCompletion
        // in slot 2 goes to the target unchanged.
        StorageDeviceManagerImpl.access$16_aroundBody118((StorageDeviceManagerImpl)state[0],(APIAttachScsiLunToVmInstanceMsg)state[1],(ReturnValueCompletion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
