/*
 * Outer success closure. It calls VolumeBackupManagerImpl$25$1.success_aroundBody2, which hands
 * the inventory to the CompletionSingleCallAspect around advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$25$1$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$25$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$25$1.success_aroundBody2((VolumeBackupManagerImpl$25$1)args[0], (VolumeBackupInventory)state[1]);
        return null;
    }
}
