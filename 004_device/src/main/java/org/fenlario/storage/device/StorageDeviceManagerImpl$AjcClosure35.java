/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody34 for an
 * APIGetLocalRaidPhysicalDriveSmartMsg, with the target instance and the JoinPoint read from
 * state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.localRaid.APIGetLocalRaidPhysicalDriveSmartMsg;

public class StorageDeviceManagerImpl$AjcClosure35 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure35(Object[] args) {
        super(args);
    }
    /**
     * Only super.state is used; whatever array AspectJ passes into run is ignored.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody34((StorageDeviceManagerImpl)state[0],(APIGetLocalRaidPhysicalDriveSmartMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
