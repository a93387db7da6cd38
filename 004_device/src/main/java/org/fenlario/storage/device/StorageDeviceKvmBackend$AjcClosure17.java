/*
 * Lets AspectJ around advice resume the localRaidSelfTest body: the intercepted call's arguments
 * are kept as closure state, and run unpacks them by position and invokes the body.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.device.localRaid.RaidControllerInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveInventory;

public class StorageDeviceKvmBackend$AjcClosure17 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each slot is cast in fixed order, so state filled in a different order fails here with
        // ClassCastException.
        StorageDeviceKvmBackend.localRaidSelfTest_aroundBody16((StorageDeviceKvmBackend) state[0], (RaidPhysicalDriveInventory) state[1], (RaidControllerInventory) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
