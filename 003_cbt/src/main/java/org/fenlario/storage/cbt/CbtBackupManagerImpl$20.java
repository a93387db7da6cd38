/*
 * Flow step named get-volumes-backup-bitmap. It asks the hypervisor backend for the named bitmap
 * of the given volumes on one host. Its completion refreshes the list, records it against the
 * task, and then advances or fails the flow. As a NoRollbackFlow, it has no undo step.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CbtBackupManagerImpl$20 extends NoRollbackFlow {
    private final CbtBackupHypervisorBackend val$backend;
    private final List val$volumeInfos;
    final CbtBackupManagerImpl manager;
    private final String val$hostUuid;
    private final String val$bitmapName;
    private final CbtTaskVO val$taskVO;
    final String __name__ = "get-volumes-backup-bitmap";

    CbtBackupManagerImpl$20(CbtBackupManagerImpl manager, CbtBackupHypervisorBackend backend, List volumeInfos, String hostUuid, String bitmapName, CbtTaskVO taskVO) {
        this.manager = manager;
        this.val$backend = backend;
        this.val$volumeInfos = volumeInfos;
        this.val$hostUuid = hostUuid;
        this.val$bitmapName = bitmapName;
        this.val$taskVO = taskVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger acts as the completion's AsyncBackup with an empty extra list, and is passed
        // again as the trigger the completion drives.
        this.val$backend.getVolumesBitmap(this.val$volumeInfos, this.val$hostUuid, this.val$bitmapName, new CbtBackupManagerImpl$20$1(this, trigger, new AsyncBackup[0], this.val$volumeInfos, this.val$taskVO, this.val$bitmapName, trigger));
    }
}
