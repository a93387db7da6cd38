/*
 * Handles the reply to one install-path allocation request sent for a single backup entry. A
 * success stores the reply under the entry's device id in the map held by outer.outer and calls
 * done on the While's completion. A failure adds the error to the shared ErrorCodeList and calls
 * allDone instead, leaving AllocateInstallPathDoneCallback to report it.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathReply;

class AllocateInstallPathCallback extends CloudBusCallBack {
    private final VolumeBackupKvmCommands.VolumeBackupInfo info;
    private final WhileCompletion whileCompletion;
    private final ErrorCodeList errList;
    final AllocateInstallPathFlow outer;

    AllocateInstallPathCallback(AllocateInstallPathFlow outer, AsyncBackup backup, AsyncBackup[] backups, VolumeBackupKvmCommands.VolumeBackupInfo info, WhileCompletion whileCompletion, ErrorCodeList errList) {
        super(backup, backups);
        this.outer = outer;
        this.info = info;
        this.whileCompletion = whileCompletion;
        this.errList = errList;
        // Runs HasThreadContextAspect advice once the fields are set, the same last step every
        // callback constructor here takes.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // restore the thread context, then run the body through the async-backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new AllocateInstallPathCallbackClosure1(new Object[]{this, reply}));
    }

    /**
     * Body of run, reached through AllocateInstallPathCallbackClosure1 when AsyncBackupAspect
     * proceeds.
     */
    static final void run_aroundBody0(AllocateInstallPathCallback ajc$this, MessageReply reply) {
        if (reply.isSuccess()) {
            AllocateImageInstallPathReply r = (AllocateImageInstallPathReply) reply.castReply();
            // Keyed by device id so the done callback can later map each reply back to its volume.
            ajc$this.outer.outer.ReplyByDeviceId.put(ajc$this.info.getDeviceId(), r);
            ajc$this.whileCompletion.done();
        } else {
            // Errors are collected rather than thrown; the done callback fails the flow with the
            // first cause in this list.
            ajc$this.errList.getCauses().add(reply.getError());
            ajc$this.whileCompletion.allDone();
        }
    }

}
