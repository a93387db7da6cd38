/*
 * Resumes deleteVmBackupRecords from around advice with the manager and a VM inventory taken from
 * the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class VolumeBackupManagerImpl$AjcClosure59 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure59(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only two state slots are read and no join point is passed to this body; run returns
        // null.
        VolumeBackupManagerImpl.deleteVmBackupRecords_aroundBody58((VolumeBackupManagerImpl) state[0],
                (VmInstanceInventory) state[1]);
        return null;
    }
}
