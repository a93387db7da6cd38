/*
 * An AspectJ AroundClosure. When the advice proceeds, it calls success_aroundBody0 of
 * VolumeBackupManagerImpl$9$1 with the target taken from args[0] and the VmInstanceInventory
 * stored at index 1 of its state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class VolumeBackupManagerImpl$9$1$AjcClosure1 extends AroundClosure {
    public VolumeBackupManagerImpl$9$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$9$1.success_aroundBody0((VolumeBackupManagerImpl$9$1) args[0], (VmInstanceInventory) state[1]);
        return null;
    }
}
