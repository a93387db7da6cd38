/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody36 for an
 * APILocateLocalRaidPhysicalDriveMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.localRaid.APILocateLocalRaidPhysicalDriveMsg;

public class StorageDeviceManagerImpl$AjcClosure37 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure37(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // If slot 1 holds another message type, this line throws ClassCastException before the
        // body runs.
        StorageDeviceManagerImpl.handle_aroundBody36((StorageDeviceManagerImpl)state[0],(APILocateLocalRaidPhysicalDriveMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
