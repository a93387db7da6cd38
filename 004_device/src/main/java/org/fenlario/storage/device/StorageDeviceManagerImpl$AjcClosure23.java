/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody22 for a
 * RefreshIscsiServerMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerMsg;

public class StorageDeviceManagerImpl$AjcClosure23 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure23(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are the target in slot 0, the message in slot 1 and the JoinPoint in slot 2;
        // that order is fixed.
        StorageDeviceManagerImpl.handle_aroundBody22((StorageDeviceManagerImpl)state[0],(RefreshIscsiServerMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
