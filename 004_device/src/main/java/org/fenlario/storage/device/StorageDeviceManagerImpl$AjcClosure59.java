/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody58 for an
 * APIAttachNvmeServerToClusterMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.APIAttachNvmeServerToClusterMsg;

public class StorageDeviceManagerImpl$AjcClosure59 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure59(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are the target in slot 0, the message in slot 1 and the JoinPoint in slot 2,
        // following the body's parameters.
        StorageDeviceManagerImpl.handle_aroundBody58((StorageDeviceManagerImpl)state[0],(APIAttachNvmeServerToClusterMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
