/*
 * Builds a flow chain for one volume backup between a source and a destination backup storage.
 * setup registers five flows in a fixed order, then a done handler that finishes with a success
 * report and an error handler that reports failure. The done handler reads refVO and chainInBs
 * through its this$1 reference to this object.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;

class VolumeBackupManagerImpl$24 extends ShareFlow {
    String taskId;

    VolumeBackupStorageRefVO refVO;

    /**
     * Paths of the images in the backing chain. The done handler trims this list in place to the
     * paths that have a ref on either storage.
     */
    List<String> chainInBs;

    final VolumeBackupManagerImpl this$0;

    private final ReturnValueCompletion<VolumeBackupInventory> completion;

    private final String backupUuid;

    private final String srcBackupStorageUuid;

    private final String installPath;

    private final String dstBackupStorageUuid;

    VolumeBackupManagerImpl$24(VolumeBackupManagerImpl volumeBackupManagerImpl, ReturnValueCompletion<VolumeBackupInventory> returnValueCompletion, String backupUuid, String srcBackupStorageUuid, String installPath, String dstBackupStorageUuid) {
        this.this$0 = volumeBackupManagerImpl;
        this.completion = returnValueCompletion;
        this.backupUuid = backupUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.installPath = installPath;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
    }

    public void setup() {
        this.flow(new VolumeBackupManagerImpl$24$1(this, this.backupUuid, this.srcBackupStorageUuid));
        this.flow(new VolumeBackupManagerImpl$24$2(this, this.backupUuid, this.srcBackupStorageUuid, this.installPath));
        this.flow(new VolumeBackupManagerImpl$24$3(this, this.backupUuid, this.dstBackupStorageUuid, this.srcBackupStorageUuid, this.installPath));
        this.flow(new VolumeBackupManagerImpl$24$4(this, this.srcBackupStorageUuid));
        this.flow(new VolumeBackupManagerImpl$24$5(this, this.srcBackupStorageUuid, this.installPath));
        // The completion goes to the handler twice: once to its base constructor and once as the
        // field its body reports to. An empty AsyncBackup array is passed alongside it.
        this.done(new VolumeBackupManagerImpl$24$6(this, this.completion, new AsyncBackup[0], this.backupUuid, this.completion, this.dstBackupStorageUuid, this.srcBackupStorageUuid));
        this.error(new VolumeBackupManagerImpl$24$7(this, this.completion, new AsyncBackup[0], this.completion));
    }
}
