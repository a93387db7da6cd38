/*
 * Around-advice closure for the APIDetachNvmeServerFromClusterMsg handler. run passes state slot 0
 * as the manager, slot 1 as the message and slot 2 as the JoinPoint to handle_aroundBody68. It
 * ignores its own args and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.nvme.APIDetachNvmeServerFromClusterMsg;

public class StorageDeviceManagerImpl$AjcClosure69 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure69(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody68((StorageDeviceManagerImpl) state[0], (APIDetachNvmeServerFromClusterMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
