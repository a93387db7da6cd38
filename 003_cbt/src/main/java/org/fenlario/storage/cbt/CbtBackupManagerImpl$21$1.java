/*
 * Completion that appends the backend's volume entries to the flow's list and advances the flow,
 * or fails the flow with the given error.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$21$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
    final CbtBackupManagerImpl$21 flow;
    private final List val$volumeInfos;
    private final FlowTrigger val$trigger;

    CbtBackupManagerImpl$21$1(CbtBackupManagerImpl$21 flow, AsyncBackup backup, AsyncBackup[] backups, List volumeInfos, FlowTrigger trigger) {
        this.flow = flow;
        this.val$volumeInfos = volumeInfos;
        this.val$trigger = trigger;
        super(backup, backups);
    }

    public void success(List<VolumeCbtBackupInfo> result) {
        // Appends without clearing, so existing entries stay: 2 already present plus 3 returned
        // gives 5.
        this.val$volumeInfos.addAll(result);
        this.val$trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
