/*
 * Handles the reply to the upload workspace request sent by the allocate-upload-workspace flow. On
 * success it stores the workspace in the shared uploadDir field and the backup storage install
 * path on the shared cmd, then advances the flow. On failure it fails the flow with the reply's
 * error, so the chain does not continue without these values. As with the other callbacks, run
 * sets the thread context and then executes the body through AsyncBackupAspect's around advice.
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

class VolumeBackupKvmBackend$24$2$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$24$2 enclosing;
    private final FlowTrigger trigger;

    VolumeBackupKvmBackend$24$2$1(VolumeBackupKvmBackend$24$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.enclosing = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        VolumeBackupKvmBackend$24$2$1$AjcClosure1 closure = new VolumeBackupKvmBackend$24$2$1$AjcClosure1(new Object[]{this, reply});
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, closure);
    }

    static final void run_aroundBody0(VolumeBackupKvmBackend$24$2$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast assumes a successful reply is an AllocateUploadWorkspaceReply; any other
            // type would throw ClassCastException here.
            AllocateUploadWorkspaceReply r = (AllocateUploadWorkspaceReply) reply.castReply();
            self.enclosing.enclosing.uploadDir = r.getUploadWorkspace();
            self.enclosing.enclosing.cmd.setBsPath(r.getBsInstallPath());
            // next() is called only after both shared values are set, so they are in place before
            // the chain moves on.
            self.trigger.next();
            // Returning here keeps a successful reply from also failing the trigger.
            return;
        }
        self.trigger.fail(reply.getError());
    }
}
