/*
 * An AspectJ AroundClosure for the second success body: run calls success_aroundBody2, taking the
 * target from args[0] and the inventory from state[1], and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class VolumeBackupManagerImpl$9$1$AjcClosure3 extends AroundClosure {
    public VolumeBackupManagerImpl$9$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$9$1.success_aroundBody2((VolumeBackupManagerImpl$9$1) args[0], (VmInstanceInventory) state[1]);
        return null;
    }
}
