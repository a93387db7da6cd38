/*
 * Done handler of the create-volume-backup workflow. It saves the final records, reloads the
 * backup, runs the after-create extensions and then reports success. That order matters: the
 * reload picks up what the batch wrote, and both the extensions and the returned inventory see the
 * reloaded row.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

class VolumeBackupKvmBackend$25$12 extends FlowDoneHandler {
    private final CreateVolumeBackupInnerMsg msg;
    private final ReturnValueCompletion completion;
    final VolumeBackupKvmBackend$25 outer;

    VolumeBackupKvmBackend$25$12(VolumeBackupKvmBackend$25 outer, AsyncBackup backup, AsyncBackup[] otherBackups, ReturnValueCompletion completion, CreateVolumeBackupInnerMsg msg) {
        super(backup, otherBackups);
        this.outer = outer;
        this.completion = completion;
        this.msg = msg;
    }

    public void handle(Map data) {
        new VolumeBackupKvmBackend$25$12$1(this).execute();
        // The reloaded entity replaces the shared vbvo, so anything reading it afterwards sees the
        // saved Enabled/Ready state.
        this.outer.vbvo = (VolumeBackupVO) VolumeBackupKvmBackend._access$7(VolumeBackupKvmBackend$25._access$1(this.outer)).reload(this.outer.vbvo);
        afterCreateBackup(this.outer.vbvo);
        this.completion.success(VolumeBackupInventory.valueOf(this.outer.vbvo));
    }

    private void afterCreateBackup(VolumeBackupVO vo) {
        // Each registered extension gets its own call through a $25$12$2 consumer carrying the
        // same vo and message.
        VolumeBackupKvmBackend._access$9(VolumeBackupKvmBackend$25._access$1(this.outer)).getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(new VolumeBackupKvmBackend$25$12$2(this, vo, this.msg));
    }
}
