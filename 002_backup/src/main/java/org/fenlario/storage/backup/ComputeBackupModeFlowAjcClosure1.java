/*
 * AroundClosure through which the AsyncSafeAspect around advice runs
 * ComputeBackupModeFlow.backupOne_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

public class ComputeBackupModeFlowAjcClosure1 extends AroundClosure {
    public ComputeBackupModeFlowAjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads every argument from the state array built in backupOne and ignores the args passed
        // in. The order is flow, message, error list, backup info, completion, join point, and
        // both places must keep that order in step.
        ComputeBackupModeFlow.backupOne_aroundBody0((ComputeBackupModeFlow)state[0], (CreateVmBackupOverlayInnerMsg) state[1], (ErrorCodeList) state[2], (VolumeBackupKvmCommands.BackupInfo) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
