/*
 * Closure that lets around advice proceed into the body of
 * StorageDeviceKvmBackend.getPhysicalDriveSmartData, returning null afterwards.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.device.localRaid.RaidControllerInventory;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveInventory;

public class StorageDeviceKvmBackend$AjcClosure15 extends AroundClosure
{
    public StorageDeviceKvmBackend$AjcClosure15(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        // The state order must match the body's parameters: the backend, the drive inventory, its
        // RAID controller inventory, the completion and the JoinPoint; a different order fails
        // with ClassCastException.
        StorageDeviceKvmBackend.getPhysicalDriveSmartData_aroundBody14((StorageDeviceKvmBackend)state[0], (RaidPhysicalDriveInventory)state[1], (RaidControllerInventory)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
