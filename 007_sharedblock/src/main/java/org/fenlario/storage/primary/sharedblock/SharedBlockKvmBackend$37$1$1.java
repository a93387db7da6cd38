/*
 * Completion for the backup-storage download in the $37$1 step. On success it records the image
 * format and the install path on the shared reply before the flow moves on. A failure goes
 * straight to the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class SharedBlockKvmBackend$37$1$1 extends Completion {
    final SharedBlockKvmBackend$37$1 flow;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$37$1$1(SharedBlockKvmBackend$37$1 flow, AsyncBackup backup, AsyncBackup[] backups,
            DownloadDataVolumeToPrimaryStorageMsg msg, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.msg = msg;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        // Both fields are set before next(), so later steps and the done handler see a filled
        // reply.
        flow.outer.reply.setFormat(msg.getImage().getFormat());
        flow.outer.reply.setInstallPath(flow.outer.installPath);
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }

}
