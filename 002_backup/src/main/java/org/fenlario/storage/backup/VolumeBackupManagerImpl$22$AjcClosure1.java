/*
 * Around-advice closure that passes the callback from args[0] and the inventory from state[1] to
 * VolumeBackupManagerImpl$22.success_aroundBody0, which sets and publishes the event.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$22$AjcClosure1 extends AroundClosure
{

    public VolumeBackupManagerImpl$22$AjcClosure1(Object args[])
    {
super(args);
    }

    public Object run(Object args[])
    {
Object state[] = super.state;
        VolumeBackupManagerImpl$22.success_aroundBody0((VolumeBackupManagerImpl$22)args[0], (VolumeBackupInventory)state[1]);
        return null;
    }
}
