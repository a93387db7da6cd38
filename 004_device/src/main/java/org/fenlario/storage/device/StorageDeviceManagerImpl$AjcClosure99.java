/*
 * Around-advice closure for the APIDeleteIscsiServerMsg handler. run casts state slots 0 to 2 to
 * the manager, the message and the JoinPoint, invokes handle_aroundBody98 and always returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.iscsi.APIDeleteIscsiServerMsg;

public class StorageDeviceManagerImpl$AjcClosure99 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure99(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody98((StorageDeviceManagerImpl) state[0], (APIDeleteIscsiServerMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
