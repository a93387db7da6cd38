/*
 * Around-advice closure that passes the callback from args[0] and the inventory from state[1] to
 * VolumeBackupManagerImpl$22.success_aroundBody2, the single-call wrapper.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$22$AjcClosure3 extends AroundClosure
{

    public VolumeBackupManagerImpl$22$AjcClosure3(Object args[])
    {
super(args);
    }

    public Object run(Object args[])
    {
Object state[] = super.state;
        VolumeBackupManagerImpl$22.success_aroundBody2((VolumeBackupManagerImpl$22)args[0], (VolumeBackupInventory)state[1]);
        return null;
    }
}
