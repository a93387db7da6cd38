/*
 * Runs once every flow of the commit chain has succeeded. It builds the reply from values the
 * earlier flows left on the parent: the backup storage path, the format and the registry response.
 * The constructor hands the handler to the thread-context aspect. handle() sets the thread context
 * and passes the body, wrapped in a closure, to the async-backup aspect's around advice. That
 * advice reaches handle_aroundBody0, where the real work is done.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

/**
 * Done handler of the commit: the reply carries the image's path on the backup storage and the sizes
 * the local registry reported for the committed image.
 */
class SharedBlockImageStoreKvmBackend$5$7 extends FlowDoneHandler {
    final SharedBlockImageStoreKvmBackend$5 parent;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    SharedBlockImageStoreKvmBackend$5$7(SharedBlockImageStoreKvmBackend$5 parent, AsyncBackup backup, AsyncBackup[] backups, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.parent = parent;
        this.msg = msg;
        // Runs after construction, so the aspect sees the fully built handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // The closure holds this handler and data; the body runs only when the advice proceeds
        // through it.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SharedBlockImageStoreKvmBackend$5$7$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The static body receives the handler as ajc$this and reads the msg and parent through it.
     */
    static final void handle_aroundBody0(SharedBlockImageStoreKvmBackend$5$7 ajc$this, Map data) {
        CommitVolumeAsImageOnPrimaryStorageReply reply = new CommitVolumeAsImageOnPrimaryStorageReply();
        reply.setBackupStorageUuid(ajc$this.msg.getBackupStorageUuid());
        reply.setBackupStorageInstallPath(ajc$this.parent.backupStorageInstallPath);
        // The format is the parent's value, which stays "qcow2" unless a flow changed it.
        reply.setFormat(ajc$this.parent.volumeSnapshotFormat);
        // Without a registry response, size and actual size stay unset on the reply.
        if (ajc$this.parent.cvRsp != null) {
            // the image is as large as the volume (its virtual size); the registry reports what it holds
            org.fenlario.header.volume.VolumeVO vol = ajc$this.parent.backend.dbf.findByUuid(ajc$this.msg.getVolumeUuid(), org.fenlario.header.volume.VolumeVO.class);
            // Example: a 10 GiB volume whose registry reports 4 GiB gives size 10 GiB. If the
            // volume row is gone, the registry's 4 GiB is used.
            reply.setSize(vol == null ? ajc$this.parent.cvRsp.size : Math.max(vol.getSize(), ajc$this.parent.cvRsp.size));
            reply.setActualSize(ajc$this.parent.cvRsp.actualSize);
        }
        ajc$this.parent.backend.bus.reply(ajc$this.msg, reply);
    }
}
