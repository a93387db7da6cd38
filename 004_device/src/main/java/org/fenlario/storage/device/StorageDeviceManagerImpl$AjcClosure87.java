/*
 * Around-advice closure for the APIAttachIscsiServerToClusterMsg handler. run passes state slot 0
 * as the manager, slot 1 as the message and slot 2 as the JoinPoint to handle_aroundBody86, then
 * returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;

public class StorageDeviceManagerImpl$AjcClosure87 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure87(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody86((StorageDeviceManagerImpl) state[0], (APIAttachIscsiServerToClusterMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
