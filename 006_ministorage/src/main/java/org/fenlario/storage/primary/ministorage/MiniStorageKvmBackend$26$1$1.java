/*
 * Callback for the bits download. On success it records the image format and the flow's install
 * path in the shared reply, then moves the trigger to the next step. On failure it fails the
 * trigger with the same error code.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class MiniStorageKvmBackend$26$1$1 extends Completion {
    @Override
    public void success() {
        // Must run before next so the done handler, which returns this reply, sees it filled.
        outer.flow.reply.setFormat(msg.getImage().getFormat());
        outer.flow.reply.setInstallPath(outer.flow.installPath);
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }

    MiniStorageKvmBackend$26$1$1(MiniStorageKvmBackend$26$1 downloadFlow, AsyncBackup one, AsyncBackup[] others, DownloadDataVolumeToPrimaryStorageMsg msg, FlowTrigger trigger) {
        super(one, others);
        outer=downloadFlow;
        this.msg=msg;
        this.trigger=trigger;
    }

    final MiniStorageKvmBackend$26$1 outer;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;
    private final FlowTrigger trigger;
}
