/*
 * Around-advice closure for the outer success advice. Proceeding calls success_aroundBody2, which
 * wraps the publish step in the single-call advice, with args[0] as the completion and state[1] as
 * the inventory.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

public class VolumeBackupManagerImpl$28$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$28$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$28.success_aroundBody2((VolumeBackupManagerImpl$28) args[0], (VolumeBackupInventory) state[1]);
        return null;
    }
}
