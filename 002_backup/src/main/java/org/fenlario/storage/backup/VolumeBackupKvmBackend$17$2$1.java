/*
 * Receives the reply to the upload workspace allocation and moves the allocate-upload-workspace
 * flow on or fails it. On success it stores the workspace in the outer workflow's uploadDir and
 * the backup storage install path in the shared cmd object. On failure it fails the trigger with
 * the reply's error, which starts the workflow's rollback path. run sets the thread context before
 * the aspect runs the body.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.AllocateUploadWorkspaceReply;

class VolumeBackupKvmBackend$17$2$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$17$2 outer;
    private final FlowTrigger trigger;

    VolumeBackupKvmBackend$17$2$1(VolumeBackupKvmBackend$17$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VolumeBackupKvmBackend$17$2$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$17$2$1 ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            AllocateUploadWorkspaceReply r = reply.castReply();
            // Both values are written before next() is called, so they are already on the shared
            // workflow object when the following flow starts.
            ajc$this.outer.outer.uploadDir = r.getUploadWorkspace();
            ajc$this.outer.outer.cmd.setBsPath(r.getBsInstallPath());
            ajc$this.trigger.next();
        } else {
            ajc$this.trigger.fail(reply.getError());
        }
    }
}
