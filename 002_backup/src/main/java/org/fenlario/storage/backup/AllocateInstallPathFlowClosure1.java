/*
 * Around-advice closure for AllocateInstallPathFlow.allocateInstallPath. Unlike the callback
 * closures, run reads every value, the flow included, from the captured state array. It casts
 * slots 0 to 6 in the order the flow packed them, so a change to either order must be made in both
 * places.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

public class AllocateInstallPathFlowClosure1 extends AroundClosure {
    public AllocateInstallPathFlowClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object state[] = super.state;
        AllocateInstallPathFlow.allocateInstallPath_aroundBody0((AllocateInstallPathFlow) state[0], (CreateVmBackupOverlayInnerMsg) state[1], (FlowTrigger) state[2], (ErrorCodeList) state[3], (VolumeBackupKvmCommands.VolumeBackupInfo) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
