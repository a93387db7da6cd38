/*
 * Completion that fails the flow trigger on the first volume whose value in the result map is
 * true, naming that volume and the VM, and otherwise calls next(). Backend failures pass to the
 * trigger unchanged. It makes the same check as CbtBackupManagerImpl$12$1, but its callbacks run
 * the logic directly, with no aspect advice around them.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$15$1 extends ReturnValueCompletion<Map<String, Boolean>> {
    final CbtBackupManagerImpl$15 this$1;
    private final String val$vmUuid;
    private final FlowTrigger val$trigger;

    CbtBackupManagerImpl$15$1(CbtBackupManagerImpl$15 flow, AsyncBackup backup, AsyncBackup[] backups, String string, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = flow;
        this.val$vmUuid = string;
        this.val$trigger = flowTrigger;
    }

    @Override
    public void success(Map<String, Boolean> info) {
        for (Map.Entry<String, Boolean> entry : info.entrySet()) {
            if (entry.getValue() != null && ((Boolean) entry.getValue()).booleanValue()) {
                ErrorCode err = Platform.operr("volume[uuid:%s] for vmInstance[uuid: %s] has already been exported.", entry.getKey(), this.val$vmUuid);
                this.val$trigger.fail(err);
                // The return stops the loop so that next() is not also called.
                return;
            }
        }
        this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
