/*
 * Handles the reply to the upload workspace request. On success it stores the workspace in the
 * shared uploadDir and the backup storage install path on the shared cmd, then advances the flow.
 * On failure it fails the flow with the reply's error.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.AllocateUploadWorkspaceReply;

class VolumeBackupKvmBackend$25$2$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;
    final VolumeBackupKvmBackend$25$2 outer;

    VolumeBackupKvmBackend$25$2$1(VolumeBackupKvmBackend$25$2 outer, AsyncBackup backup, AsyncBackup[] otherBackups, FlowTrigger trigger) {
        super(backup, otherBackups);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast is reached only after isSuccess; uploadDir is read later by prepareCmd when
            // the upload command is built.
            AllocateUploadWorkspaceReply r = (AllocateUploadWorkspaceReply) reply.castReply();
            this.outer.outer.uploadDir = r.getUploadWorkspace();
            this.outer.outer.cmd.setBsPath(r.getBsInstallPath());
            this.trigger.next();
            return;
        }
        this.trigger.fail(reply.getError());
    }
}
