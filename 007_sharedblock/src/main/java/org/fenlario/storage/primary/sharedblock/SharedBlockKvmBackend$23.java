/*
 * Builds the flow that downloads a data volume to shared block primary storage and reports the
 * outcome to the caller's completion. The constructor works out the volume's install path and
 * loads its VolumeVO once. The steps read these fields and the shared reply through their this$1
 * reference rather than through the flow data map. setup registers four steps, then a done handler
 * that returns the reply and an error handler that forwards the error.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.volume.VolumeVO;

class SharedBlockKvmBackend$23 extends ShareFlow {
    /**
     * One reply object serves the whole flow: the format step may mark it raw, and the done
     * handler returns it.
     */
    final DownloadDataVolumeToPrimaryStorageReply reply = new DownloadDataVolumeToPrimaryStorageReply();
    final String installPath;
    final VolumeVO volume;
    final SharedBlockKvmBackend this$0;
    /** The same backend, under the name the download flows read. */
    final SharedBlockKvmBackend backend;
    private final DownloadDataVolumeToPrimaryStorageMsg val$msg;
    private final ReturnValueCompletion val$completion;

    SharedBlockKvmBackend$23(SharedBlockKvmBackend sharedBlockKvmBackend, DownloadDataVolumeToPrimaryStorageMsg downloadDataVolumeToPrimaryStorageMsg, ReturnValueCompletion returnValueCompletion) {
        this.this$0 = sharedBlockKvmBackend;
        this.backend = sharedBlockKvmBackend;
        this.val$msg = downloadDataVolumeToPrimaryStorageMsg;
        this.val$completion = returnValueCompletion;
        super();
        this.installPath = sharedBlockKvmBackend.makeDataVolumeInstallUrl(downloadDataVolumeToPrimaryStorageMsg.getVolumeUuid());
        // The volume row is read once, at construction, so the shareable check in the format step
        // sees the row as it was when the flow was built.
        this.volume = sharedBlockKvmBackend.dbf.findByUuid(downloadDataVolumeToPrimaryStorageMsg.getVolumeUuid(), VolumeVO.class);
    }

    public void setup() {
        String __name__ = String.format("download-bits-for-volume-%s", this.val$msg.getVolumeUuid());
        this.flow(new SharedBlockKvmBackend$23$1(this, this.val$msg));
        this.flow(new SharedBlockKvmBackend$23$2(this, this.val$msg));
        this.flow(new SharedBlockKvmBackend$23$3(this));
        this.flow(new SharedBlockKvmBackend$23$4(this));
        // The done and error handlers each receive the caller's completion twice: once as the
        // backup argument and once as the completion they finish.
        this.done(new SharedBlockKvmBackend$23$5(this, this.val$completion, new AsyncBackup[0], this.val$completion));
        this.error(new SharedBlockKvmBackend$23$6(this, this.val$completion, new AsyncBackup[0], this.val$completion));
    }
}
