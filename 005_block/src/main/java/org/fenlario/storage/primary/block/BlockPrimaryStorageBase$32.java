/*
 * A flow error handler for the revert. When a step fails, handle stores the failing ErrorCode on
 * the reply and sends that reply for the original message through the owning storage's bus. Like
 * the done handler, handle first calls SetThreadContextAspect's before advice. It then passes the
 * body to AsyncBackupAspect in a closure carrying this, the error and the data map. The message
 * and reply fields are package-visible, and the $32$1 callback reads them.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

class BlockPrimaryStorageBase$32 extends FlowErrorHandler {
    final RevertVolumeFromSnapshotOnPrimaryStorageMsg val$msg;
    final RevertVolumeFromSnapshotOnPrimaryStorageReply val$reply;
    final BlockPrimaryStorageBase this$0;

    /**
     * The constructor takes the reply before the message, the reverse of the $31 done handler, so
     * callers must pass the arguments in this order.
     */
    BlockPrimaryStorageBase$32(BlockPrimaryStorageBase blockPrimaryStorageBase, AsyncBackup backup, AsyncBackup[] backups, RevertVolumeFromSnapshotOnPrimaryStorageReply revertVolumeFromSnapshotOnPrimaryStorageReply, RevertVolumeFromSnapshotOnPrimaryStorageMsg revertVolumeFromSnapshotOnPrimaryStorageMsg) {
        super(backup, backups);
        this.this$0 = blockPrimaryStorageBase;
        this.val$reply = revertVolumeFromSnapshotOnPrimaryStorageReply;
        this.val$msg = revertVolumeFromSnapshotOnPrimaryStorageMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageBase$32$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageBase$32 self, ErrorCode errCode, Map data) {
        // setError must come before reply so the sent reply carries the failure; the data map is
        // unused.
        self.val$reply.setError(errCode);
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }
}
