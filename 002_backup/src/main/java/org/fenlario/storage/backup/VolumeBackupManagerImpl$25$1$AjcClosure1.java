/*
 * Innermost success closure. It calls VolumeBackupManagerImpl$25$1.success_aroundBody0 with the
 * completion from args[0] and the inventory from state[1], and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$25$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$25$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$25$1.success_aroundBody0((VolumeBackupManagerImpl$25$1)args[0], (VolumeBackupInventory)state[1]);
        return null;
    }
}
