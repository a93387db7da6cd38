/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody56 for an
 * APIAddNvmeServerMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.APIAddNvmeServerMsg;

public class StorageDeviceManagerImpl$AjcClosure57 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure57(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody56((StorageDeviceManagerImpl)state[0],(APIAddNvmeServerMsg)state[1],(JoinPoint)state[2]);
        // With no value to pass on, proceed yields null to the advice.
        return null;
    }
}
