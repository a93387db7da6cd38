/*
 * Final step of the create-template flow chain. When the flows finish, it sets the reply's format
 * from the source volume and its backup storage install path from the shared ConnectCompletion,
 * then passes the reply to the caller's completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class CreateTemplateDoneHandler extends FlowDoneHandler {
    final ConnectCompletion connectCompletion;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final VolumeInventory volume;
    private final ReturnValueCompletion completion;

    CreateTemplateDoneHandler(ConnectCompletion connectCompletion, AsyncBackup backup, CreateTemplateFromVolumeOnPrimaryStorageReply reply, VolumeInventory volume, ReturnValueCompletion completion) {
        super(backup);
        this.connectCompletion = connectCompletion;
        this.reply = reply;
        this.volume = volume;
        this.completion = completion;
    }

    @Override
    public void handle(Map data) {
        reply.setFormat(volume.getFormat());
        // Read from the shared ConnectCompletion, where UploadToBackupStorageFlow and
        // UploadCompletion stored it.
        reply.setTemplateBackupStorageInstallPath(connectCompletion.backupStorageInstallPath);
        completion.success(reply);
    }

}
