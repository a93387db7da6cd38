/*
 * Turns the result of the take-backup call into a flow decision. A response whose isSuccess() is
 * true is stored as flow.rsp and the flow moves on. An unsuccessful response or a call error fails
 * the flow.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupKvmBackend$25$9$1 extends ReturnValueCompletion<VolumeBackupKvmCommands.TakeBackupResponse> {
    private final FlowTrigger trigger;
    final VolumeBackupKvmBackend$25$9 step;


    VolumeBackupKvmBackend$25$9$1(VolumeBackupKvmBackend$25$9 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
    this.step = outer;
    this.trigger = trigger;
    }

    public void success(VolumeBackupKvmCommands.TakeBackupResponse ret) {
        if (ret.isSuccess()) {
            step.flow.rsp = ret;
            trigger.next();
        } else {
            // A response that arrives but reports failure is wrapped with operr, using the
            // response's error as the message text.
            trigger.fail(Platform.operr("%s", ret.getError()));
        }
    }

    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
