package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

/**
 * Share flow committing a volume (through a temporary snapshot) or a snapshot as an image on the
 * image store: the snapshot is found or taken, made into an encrypted template when asked, committed
 * to the host's local image registry and pushed to the backup storage; then the temporary pieces go.
 */
class SharedBlockImageStoreKvmBackend$5 extends ShareFlow {
    final SharedBlockImageStoreKvmBackend this$0;
    /** The same backend, under the name the upload flow reads. */
    final SharedBlockImageStoreKvmBackend backend;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    VolumeSnapshotInventory snapshot;
    String volumeSnapshotInstallPath;
    String encryptedTemplateInstallPath;
    String volumeSnapshotFormat = "qcow2";
    String backupStorageInstallPath;
    SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp cvRsp;

    SharedBlockImageStoreKvmBackend$5(SharedBlockImageStoreKvmBackend backend, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.this$0 = backend;
        this.backend = backend;
        this.msg = msg;
    }

    @Override
    public void setup() {
        flow(new SharedBlockImageStoreKvmBackend$5$1(this, msg));
        flow(new CreateEncryptedTemplateFlow(this, msg));
        flow(new CommitSnapshotFlow(this, msg));
        flow(new SharedBlockImageStoreKvmBackend$5$4(this, msg));
        flow(new SharedBlockImageStoreKvmBackend$5$5(this));
        flow(new SharedBlockImageStoreKvmBackend$5$6(this, msg));
        done(new SharedBlockImageStoreKvmBackend$5$7(this, msg, new AsyncBackup[0], msg));
        error(new SharedBlockImageStoreKvmBackend$5$8(this, msg));
    }
}
