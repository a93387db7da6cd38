/*
 * Around closure for creating a VM from a VM backup: run ignores its argument array and proceeds
 * into doCreateVmFromVmBackup_aroundBody2 with the manager, the message, the ReturnValueCompletion
 * and the join point from state slots 0 to 3.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure3 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.doCreateVmFromVmBackup_aroundBody2((VolumeBackupManagerImpl)state[0], (APICreateVmFromVmBackupMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint) state[3]);
        return null;
    }
}
