/*
 * Around-advice closure for the APIRefreshNvmeTargetMsg handler. run takes the manager, the
 * message and the JoinPoint from state slots 0 to 2, invokes handle_aroundBody76 and always
 * returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.APIRefreshNvmeTargetMsg;

public class StorageDeviceManagerImpl$AjcClosure77 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure77(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody76((StorageDeviceManagerImpl) state[0], (APIRefreshNvmeTargetMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
