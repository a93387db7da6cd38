/*
 * An AspectJ AroundClosure for a LocateLocalRaidPhysicalDriveMsg call; run unpacks three state
 * slots and passes them to handle_aroundBody0.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.localRaid.LocateLocalRaidPhysicalDriveMsg;

public class StorageDeviceManagerImpl$AjcClosure1 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // The slot order is fixed: manager, message, join point. A shorter array or a slot of the
        // wrong type throws here.
        StorageDeviceManagerImpl.handle_aroundBody0((StorageDeviceManagerImpl)state[0],(LocateLocalRaidPhysicalDriveMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
