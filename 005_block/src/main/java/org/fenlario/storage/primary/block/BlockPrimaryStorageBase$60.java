/*
 * Error handler for a create-volume-from-snapshot flow. When the flow fails, the failure's error
 * code is set on the pending reply, and that reply is sent on the bus for the original message.
 * handle first runs the thread-context advice, then the async-backup around advice. That advice is
 * given a closure whose run reaches handle_aroundBody0 with the error and data.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;

class BlockPrimaryStorageBase$60 extends FlowErrorHandler {
    /**
     * Reply shared with the step completions, which fill install path and sizes on success; on
     * failure this handler sets only the error.
     */
    final CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply val$reply;
    final BlockPrimaryStorageBase this$0;
    private final CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg val$msg;

    BlockPrimaryStorageBase$60(BlockPrimaryStorageBase blockPrimaryStorageBase, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply createVolumeFromVolumeSnapshotOnPrimaryStorageReply, CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg createVolumeFromVolumeSnapshotOnPrimaryStorageMsg) {
        this.this$0 = blockPrimaryStorageBase;
        this.val$reply = createVolumeFromVolumeSnapshotOnPrimaryStorageReply;
        this.val$msg = createVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
        super(asyncBackup, asyncBackupArr);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The data map is carried into the closure, but the handler body never reads it.
     */
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        // State index 0 is this, index 1 the error code and index 2 the data map, which is the
        // layout AjcClosure1 reads.
        BlockPrimaryStorageBase$60$AjcClosure1 closure = new BlockPrimaryStorageBase$60$AjcClosure1(new Object[]{this, errCode, data});
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, closure);
    }

    static final void handle_aroundBody0(BlockPrimaryStorageBase$60 ajc$this, ErrorCode errCode, Map data) {
        ajc$this.val$reply.setError(errCode);
        // Replying answers the original message with the error set just above.
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.val$reply);
    }
}
