/*
 * Builds the share flow that turns a volume into a template. It creates a temporary template on
 * primary storage, uploads it to backup storage, then deletes the temporary copy. A done handler
 * returns the filled reply and an error handler returns the error. The fields here are the state
 * that the steps and handlers share through their outer reference, such as the temporary path and
 * the backup storage install path.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$50 extends ShareFlow {
    private final ReturnValueCompletion completion;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    final SharedBlockKvmBackend this$0;
    private final ImageInventory image;
    private final List hosts;
    /**
     * Workspace path of the temporary template, derived once from the image uuid in the message
     * and read later by the delete step.
     */
    final String temporaryTemplatePath;
    private final VolumeInventory volume;
    /**
     * Not final and not set in this class; the done handler copies whatever it holds when the flow
     * finishes.
     */
    String backupStorageInstallPath;

    SharedBlockKvmBackend$50(SharedBlockKvmBackend backend, CreateTemplateFromVolumeOnPrimaryStorageMsg createTemplateFromVolumeOnPrimaryStorageMsg, ReturnValueCompletion returnValueCompletion, VolumeInventory volumeInventory, List hosts, CreateTemplateFromVolumeOnPrimaryStorageReply createTemplateFromVolumeOnPrimaryStorageReply, ImageInventory imageInventory) {
        this.this$0 = backend;
        this.msg = createTemplateFromVolumeOnPrimaryStorageMsg;
        this.completion = returnValueCompletion;
        this.volume = volumeInventory;
        this.hosts = hosts;
        this.reply = createTemplateFromVolumeOnPrimaryStorageReply;
        this.image = imageInventory;
        this.temporaryTemplatePath = this.this$0.makeTemplateFromVolumeInWorkspacePath(this.msg.getImageInventory().getUuid());
    }

    public void setup() {
        // Steps are registered in run order, so the delete step comes last and the temporary
        // template still exists while the upload step runs.
        flow(new CreateTemporaryTemplateFlow(this, this.volume, this.hosts, this.reply));
        flow(new UploadToBackupStorageFlow(this, this.msg, this.image, this.hosts));
        flow(new SharedBlockKvmBackend$50$3(this));
        // The caller's completion serves both as the async backup and as the receiver of the
        // result, for the done handler and the error handler alike.
        done(new SharedBlockKvmBackend$50$4(this, this.completion, new AsyncBackup[0], this.reply, this.volume, this.completion));
        error(new SharedBlockKvmBackend$50$5(this, this.completion, new AsyncBackup[0], this.completion));
    }
}
