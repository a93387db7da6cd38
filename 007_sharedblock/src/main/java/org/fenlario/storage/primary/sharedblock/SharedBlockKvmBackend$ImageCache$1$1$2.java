/*
 * Download step of the image cache creation chain: it fills primaryStorageInstallPath on primary
 * storage, either from an existing volume or from backup storage. run() picks the source by
 * whether the enclosing object's volume is null. Each branch hands the trigger to an async
 * completion that calls next() or fail() when the reply comes back. All inputs are read from the
 * enclosing object through this$3.this$2.this$1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$ImageCache$1$1$2 extends NoRollbackFlow {
    /**
     * Name of this flow in the chain.
     */
    String __name__ = "download";

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        if (this.this$3.this$2.this$1.volume != null) {
            this.downloadFromVolume(flowTrigger);
        } else {
            this.downloadFromBackupStorage(flowTrigger);
        }
    }

    private void downloadFromVolume(final FlowTrigger trigger) {
        SharedBlockKvmCommands.CreateImageCacheFromVolumeCmd cmd = new SharedBlockKvmCommands.CreateImageCacheFromVolumeCmd();
        cmd.volumePath = this.this$3.this$2.this$1.volumeResourceInstallPath;
        cmd.installPath = this.this$3.this$2.this$1.primaryStorageInstallPath;
        // encryptedDek is copied only when it is non-blank; otherwise the command keeps its own
        // value.
        if (StringUtils.isNotBlank(this.this$3.this$2.this$1.encryptedDek)) {
            cmd.encryptedDek = this.this$3.this$2.this$1.encryptedDek;
        }
        // A non-blank hostUuid sends the command to that host; otherwise Do is built from the
        // volume.
        SharedBlockKvmBackend.Do d = StringUtils.isNotBlank(this.this$3.this$2.this$1.hostUuid) ? this.this$3.this$2.this$1.this$0.new Do(this.this$3.this$2.this$1.hostUuid) : this.this$3.this$2.this$1.this$0.new Do(this.this$3.this$2.this$1.volume);
        // The trigger serves as both backup and flow trigger of the completion, with no related
        // backups.
        d.go("/sharedblock/createimagecachefromvolume", cmd, SharedBlockKvmCommands.CreateImageCacheFromVolumeRsp.class,
                new SharedBlockKvmBackend$ImageCache$1$1$2$1(this, trigger, new AsyncBackup[0], trigger));
    }

    private void downloadFromBackupStorage(FlowTrigger trigger) {
        BackupStorageSharedBlockKvmDownloader downloader = this.this$3.this$2.this$1.this$0.getBackupStorageKvmDownloader(this.this$3.this$2.this$1.backupStorageUuid);
        // The bits land at primaryStorageInstallPath with the SHARE locking type, and the
        // completion advances or fails this flow.
        downloader.downloadBits(this.this$3.this$2.this$1.backupStorageInstallPath, this.this$3.this$2.this$1.primaryStorageInstallPath, LvmlockdLockingType.SHARE,
                new SharedBlockKvmBackend$ImageCache$1$1$2$2(this, trigger, new AsyncBackup[0], trigger));
    }

    final SharedBlockKvmBackend$ImageCache$1$1 this$3;

    SharedBlockKvmBackend$ImageCache$1$1$2(SharedBlockKvmBackend$ImageCache$1$1 outer) {
        this.this$3 = outer;
    }
}
