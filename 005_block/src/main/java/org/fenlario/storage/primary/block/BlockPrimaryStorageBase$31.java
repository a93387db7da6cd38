/*
 * A flow done handler for the revert. When the flow succeeds, handle replies to the original
 * revert message with the captured reply, sent through the bus of the owning
 * BlockPrimaryStorageBase. The message and the reply are fixed at construction. handle first calls
 * SetThreadContextAspect's before advice. It then passes the body to AsyncBackupAspect's around
 * advice in a closure carrying this and the data map.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

class BlockPrimaryStorageBase$31 extends FlowDoneHandler {
    private final RevertVolumeFromSnapshotOnPrimaryStorageMsg val$msg;
    /**
     * The reply object is sent exactly as it stands; this handler neither fills nor changes it.
     */
    private final RevertVolumeFromSnapshotOnPrimaryStorageReply val$reply;
    final BlockPrimaryStorageBase this$0;

    BlockPrimaryStorageBase$31(BlockPrimaryStorageBase blockPrimaryStorageBase, AsyncBackup backup, AsyncBackup[] backups, RevertVolumeFromSnapshotOnPrimaryStorageMsg revertVolumeFromSnapshotOnPrimaryStorageMsg, RevertVolumeFromSnapshotOnPrimaryStorageReply revertVolumeFromSnapshotOnPrimaryStorageReply) {
        super(backup, backups);
        this.this$0 = blockPrimaryStorageBase;
        this.val$msg = revertVolumeFromSnapshotOnPrimaryStorageMsg;
        this.val$reply = revertVolumeFromSnapshotOnPrimaryStorageReply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // The before advice is invoked ahead of the around advice; handle_aroundBody0 is reached
        // only through the closure.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$31$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageBase$31 self, Map data) {
        // The flow data map is not read; only the captured message and reply matter here.
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }
}
