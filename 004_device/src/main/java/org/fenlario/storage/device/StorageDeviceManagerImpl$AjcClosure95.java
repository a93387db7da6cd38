/*
 * Around-advice closure for the APIDetachIscsiServerFromClusterMsg handler. run passes the
 * manager, the message and the JoinPoint from state slots 0 to 2 to handle_aroundBody94 and
 * returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterMsg;

public class StorageDeviceManagerImpl$AjcClosure95 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure95(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handle_aroundBody94((StorageDeviceManagerImpl) state[0], (APIDetachIscsiServerFromClusterMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
