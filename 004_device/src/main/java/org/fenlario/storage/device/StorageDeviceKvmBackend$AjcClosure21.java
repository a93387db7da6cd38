/*
 * Resumes the locateLocalRaidPhysicalDrive body for AspectJ around advice. It unpacks the saved
 * target, drive, controller, flag, completion and join point from the closure state and calls the
 * body.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.device.localRaid.RaidControllerInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveInventory;

public class StorageDeviceKvmBackend$AjcClosure21 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3 holds the flag boxed, and Conversions.booleanValue turns it back into the
        // primitive the body takes.
        StorageDeviceKvmBackend.locateLocalRaidPhysicalDrive_aroundBody20((StorageDeviceKvmBackend) state[0], (RaidPhysicalDriveInventory) state[1], (RaidControllerInventory) state[2], Conversions.booleanValue(state[3]), (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
