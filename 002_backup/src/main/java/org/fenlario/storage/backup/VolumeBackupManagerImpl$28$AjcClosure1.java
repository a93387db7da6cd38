/*
 * Around-advice closure. When the advice proceeds, run calls success_aroundBody0 with the
 * completion from args[0] and the inventory saved in state[1], which publishes the success event.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$28$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$28$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$28.success_aroundBody0((VolumeBackupManagerImpl$28) args[0], (VolumeBackupInventory) state[1]);
        return null;
    }
}
