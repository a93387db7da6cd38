/*
 * Carries one volume's import call through AsyncSafeAspect's around advice. run unpacks state in
 * the order importImage packs it (flow, message, trigger, error list, backup info, loop
 * completion, join point) and calls importImageBody, so reordering either array breaks the casts.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

public class ImportLambdaClosure extends AroundClosure {

    public ImportLambdaClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImportVmBackupFlow.importImageBody((ImportVmBackupFlow) state[0], (CreateVmBackupOverlayInnerMsg) state[1], (FlowTrigger) state[2], (ErrorCodeList) state[3], (VolumeBackupKvmCommands.VolumeBackupInfo) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
