/*
 * Done handler that answers a create-volume-from-snapshot request once its flow finishes. It sends
 * the stored reply to the message's sender through the storage's bus. handle runs the
 * thread-context before advice, then hands AjcClosure1 to the async-backup around advice, which
 * proceeds into handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;

class BlockPrimaryStorageBase$59 extends FlowDoneHandler {
    final BlockPrimaryStorageBase storage;
    private final /* synthetic */ CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg;
    /**
     * Sent exactly as it stands when the flow is done, so any fields earlier steps set on this
     * object, such as install path and sizes, go out with it.
     */
    private final /* synthetic */ CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply;

    BlockPrimaryStorageBase$59(BlockPrimaryStorageBase blockPrimaryStorageBase, AsyncBackup backup, AsyncBackup[] backups, CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg createVolumeFromVolumeSnapshotOnPrimaryStorageMsg, CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply createVolumeFromVolumeSnapshotOnPrimaryStorageReply) {
        this.storage = blockPrimaryStorageBase;
        this.msg = createVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
        this.reply = createVolumeFromVolumeSnapshotOnPrimaryStorageReply;
        super(backup, backups);
        // Runs the thread-context after advice once the handler is fully built.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, data};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$59$AjcClosure1(args));
    }

    /**
     * The flow's data map is ignored. The reply alone carries the result back to the sender of
     * msg.
     */
    static final void handle_aroundBody0(BlockPrimaryStorageBase$59 ajc$this, Map data) {
        ajc$this.storage.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
