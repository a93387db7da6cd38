/*
 * Resumes preVmMigration when around advice proceeds, passing the manager, VM inventory, migration
 * type, a string, a completion and the join point from the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmMigrationType;

public class VolumeBackupManagerImpl$AjcClosure57 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure57(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Six state slots are read, index 0 through 5, in this fixed order; the arguments given to
        // run are ignored, and null is returned.
        VolumeBackupManagerImpl.preVmMigration_aroundBody56((VolumeBackupManagerImpl) state[0],
                (VmInstanceInventory) state[1], (VmMigrationType) state[2], (String) state[3], (Completion) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
