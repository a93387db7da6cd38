/*
 * Done handler for the image-cache deletion flow: its body finds the BlockScsiLunVO record whose
 * name equals imageCacheName, removes it through dbf, and replies to msg with dreply over the bus.
 * handle sets the thread context and passes a closure over this and the data map to the
 * async-backup around advice. AjcClosure1's run calls handle_aroundBody0, which holds the work.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageReply;
import org.fenlario.header.storageDevice.LunAO_;

class BlockPrimaryStorageBase$56 extends FlowDoneHandler {
    final BlockPrimaryStorageBase storage;
    private final String imageCacheName;
    private final DeleteImageCacheOnPrimaryStorageMsg msg;
    /**
     * Reply object prepared by the caller and sent unchanged by this handler.
     */
    private final DeleteImageCacheOnPrimaryStorageReply dreply;

    BlockPrimaryStorageBase$56(BlockPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups, String imageCacheName, DeleteImageCacheOnPrimaryStorageMsg msg, DeleteImageCacheOnPrimaryStorageReply dreply) {
        super(backup, backups);
        this.storage = storage;
        this.imageCacheName = imageCacheName;
        this.msg = msg;
        this.dreply = dreply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the thread-context and async-backup advice
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The map goes in slot 1, where AjcClosure1 reads it from its captured state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$56$AjcClosure1(args));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageBase$56 ajc$this, Map data) {
        // The lookup filters on the name column of LunAO_ rather than on an id.
        BlockScsiLunVO imagecache = (BlockScsiLunVO)Q.New(BlockScsiLunVO.class).eq(LunAO_.name, ajc$this.imageCacheName).find();
        // The record is removed before replying, so the requester is answered only after the
        // removal call returns.
        ajc$this.storage.dbf.remove(imagecache);
        ajc$this.storage.bus.reply(ajc$this.msg, ajc$this.dreply);
    }
}
