/*
 * Around-advice closure for the APIDeleteNvmeServerMsg handler. run casts state slot 0 to the
 * manager, slot 1 to the message and slot 2 to the JoinPoint, calls handle_aroundBody74 and
 * returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.APIDeleteNvmeServerMsg;

public class StorageDeviceManagerImpl$AjcClosure75 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure75(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody74((StorageDeviceManagerImpl) state[0], (APIDeleteNvmeServerMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
