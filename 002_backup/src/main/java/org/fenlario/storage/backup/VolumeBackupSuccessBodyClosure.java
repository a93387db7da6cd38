/*
 * Closure whose run calls successBody on a CreateVmFromVolumeBackupCompletion from args[0], with
 * the inventory captured in slot 1 of its state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class VolumeBackupSuccessBodyClosure extends AroundClosure {
    
    public VolumeBackupSuccessBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmFromVolumeBackupCompletion completion = (CreateVmFromVolumeBackupCompletion)args[0];
        VmInstanceInventory inv = (VmInstanceInventory)state[1];
        {
            completion.successBody(inv);
        }
        // Always returns null, since the wrapped method returns nothing.
        return null;
    }

}
