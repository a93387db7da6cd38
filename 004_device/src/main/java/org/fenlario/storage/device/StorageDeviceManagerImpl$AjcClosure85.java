/*
 * Around-advice closure for the APIAddIscsiServerMsg handler. run takes the manager, the message
 * and the JoinPoint from state slots 0 to 2, invokes handle_aroundBody84 and returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.iscsi.APIAddIscsiServerMsg;

public class StorageDeviceManagerImpl$AjcClosure85 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure85(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody84((StorageDeviceManagerImpl) state[0], (APIAddIscsiServerMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
