/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody28 for an
 * APIRefreshNvmeServerMsg, taking the target instance and the JoinPoint from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerMsg;

public class StorageDeviceManagerImpl$AjcClosure29 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure29(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // This is a static call, so the target instance travels as the first argument instead of
        // being the receiver.
        StorageDeviceManagerImpl.handle_aroundBody28((StorageDeviceManagerImpl)state[0],(APIRefreshNvmeServerMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
