/*
 * Runs when any flow of the commit chain fails and answers the original message with only that
 * error. The caller therefore gets no backup storage path, format or size.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;

/** Error handler of the commit: the reply carries the failure. */
class SharedBlockImageStoreKvmBackend$5$8 extends FlowErrorHandler {
    final SharedBlockImageStoreKvmBackend$5 parent;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

    SharedBlockImageStoreKvmBackend$5$8(SharedBlockImageStoreKvmBackend$5 parent, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        super(msg);
        this.parent = parent;
        this.msg = msg;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        CommitVolumeAsImageOnPrimaryStorageReply reply = new CommitVolumeAsImageOnPrimaryStorageReply();
        // Only the error is set; the other reply fields keep their defaults.
        reply.setError(errCode);
        parent.backend.bus.reply(msg, reply);
    }
}
