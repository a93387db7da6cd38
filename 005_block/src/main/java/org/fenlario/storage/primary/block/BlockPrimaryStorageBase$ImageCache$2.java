/*
 * Queued under its sync signature, the task runs through thread-context and AsyncBackupAspect
 * advice, and run_aroundBody2 adds LogSafeAspect advice; the work itself is in run_aroundBody0.
 * That work first has the backend check the bits of an existing cache LUN, and otherwise builds a
 * simple flow chain whose steps share values under string tokens in the chain's data map. The done
 * and error handlers both get the task chain and the caller's completion.
 */
package org.fenlario.storage.primary.block;

import java.util.AbstractMap;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.storageDevice.LunAO_;

/**
 * The queued task of an image cache download, one queue per image on the storage. A ready cache
 * found on the array is handed back at once; otherwise the image is downloaded onto a new LUN
 * (through a temporary LUN and a mount when the image has a chain of backing files), the cache
 * record is saved and the extensions are told.
 */
class BlockPrimaryStorageBase$ImageCache$2 extends ChainTask {
    final BlockPrimaryStorageBase.ImageCache imageCache;
    /**
     * Set from the same constructor argument as imageCache, so both fields name one ImageCache.
     */
    final BlockPrimaryStorageBase.ImageCache this$1;
    /**
     * The caller's completion; the bits-check handler and the done and error handlers each receive
     * it.
     */
    private final ReturnValueCompletion completion;

    BlockPrimaryStorageBase$ImageCache$2(BlockPrimaryStorageBase.ImageCache imageCache, AsyncBackup one, AsyncBackup[] others, ReturnValueCompletion completion) {
        super(one, others);
        this.imageCache = imageCache;
        this.this$1 = imageCache;
        this.completion = completion;
        // Thread-context advice is applied at the end of construction, after the fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Image "img1" on storage "ps1" gives "download-image-img1-to-block-primary-storage-ps1";
     * getName returns the same string.
     */
    public String getSyncSignature() {
        return String.format("download-image-%s-to-block-primary-storage-%s", imageCache.image.getInventory().getUuid(), imageCache.this$0.self.getUuid());
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // The closure holds this and chain as its args so the advice can run the body with them.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new BlockPrimaryStorageBase$ImageCache$2$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        return getSyncSignature();
    }

    static final void run_aroundBody0(BlockPrimaryStorageBase$ImageCache$2 self, SyncTaskChain chain) {
        BlockPrimaryStorageBase base = self.imageCache.this$0;
        String imageUuid = self.imageCache.image.getInventory().getUuid();
        ImageCacheVO cache = Q.New(ImageCacheVO.class).eq(ImageCacheVO_.primaryStorageUuid, base.self.getUuid()).eq(ImageCacheVO_.imageUuid, imageUuid).find();
        // When a cache record exists for this storage and image, the array LUN named for the image
        // is checked before anything is downloaded.
        if (cache != null) {
            String lunName = base.generateImageCacheLunName(imageUuid);
            BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(LunAO_.name, lunName).find();
            // One-element arrays let the checkBits handler set these flags from inside its
            // callback.
            Boolean[] cacheReady = new Boolean[]{false};
            Boolean[] cacheCheckBitsFailed = new Boolean[]{false};
            // A missing LUN row, or a row without an id, sends null in place of the id.
            base.getBackend().checkBits(lunName, lun == null || lun.getId() == null ? null : Long.valueOf(lun.getId()),
                    new BlockPrimaryStorageBase$ImageCache$2$18(self, self.completion, new AsyncBackup[0], lunName, cacheReady, self.completion, cache, cacheCheckBitsFailed));
            // The flags are read as soon as checkBits returns. If the handler has set either flag
            // by then, chain.next() is called and the task ends here; otherwise the download chain
            // below is built.
            if (cacheReady[0] || cacheCheckBitsFailed[0]) {
                chain.next();
                return;
            }
        }

        // These strings are keys into the flow chain's data map, through which steps hand values
        // on; needPullImageChain starts as false in putData below.
        String needPullImageChainToken = "needPullImageChain";
        String downloadPathToken = "downloadPath";
        String temporaryImageCacheLunToken = "temporaryImageCacheLun";
        String imageCacheInstallPathToken = "imageCacheInstallPath";
        String voToken = "imageCache";
        // Image "img1" is mounted at /tmp/block-image-cache-img1, so each image gets its own mount
        // point.
        String mountPath = String.format("/tmp/block-image-cache-%s", imageUuid);
        // The ref for the destination host on this storage goes into the data map under the
        // BlockPrimaryStorageHostRef key.
        BlockPrimaryStorageHostRefVO hostRef = base.blockPrimaryStorageFactory.getBlockPrimaryStorageHostRefVO(self.imageCache.destHostUuid, base.self.getUuid());

        FlowChain fchain = FlowChainBuilder.newSimpleFlowChain();
        // Uses the same format as the sync signature.
        fchain.setName(String.format("download-image-%s-to-block-primary-storage-%s", imageUuid, base.self.getUuid()));
        fchain.putData(new AbstractMap.SimpleEntry<>(needPullImageChainToken, false),
                new AbstractMap.SimpleEntry<>(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef, hostRef));
        // Steps run in the order they are added, so a step that reads a token must come after the
        // step that writes it.
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$1(self, needPullImageChainToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$2(self, needPullImageChainToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$3(self, needPullImageChainToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$4(self, needPullImageChainToken));
        fchain.then(new MountTempImageCacheLunFlow(self.imageCache, mountPath, needPullImageChainToken, downloadPathToken, temporaryImageCacheLunToken));
        fchain.then(new SetImageCacheLunInfoFlow(self.imageCache, base));
        fchain.then(new SkipCreateLunFlow(self.imageCache));
        fchain.then(new MapLunToHostFlow());
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$8(self, needPullImageChainToken, downloadPathToken, imageCacheInstallPathToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$9(self, mountPath, needPullImageChainToken, imageCacheInstallPathToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$10(self, mountPath, needPullImageChainToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$11(self, temporaryImageCacheLunToken, needPullImageChainToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$12(self, needPullImageChainToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$13(self, temporaryImageCacheLunToken, base.getBackend(), needPullImageChainToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$14(self, imageCacheInstallPathToken, voToken));
        fchain.then(new BlockPrimaryStorageBase$ImageCache$2$15(self, voToken));
        // The done handler gets voToken, the key that steps $2$14 and $2$15 also receive, together
        // with chain and the completion.
        fchain.done(new BlockPrimaryStorageBase$ImageCache$2$16(self, self.completion, new AsyncBackup[0], self.completion, voToken, chain));
        // The error handler also gets chain and the completion.
        fchain.error(new BlockPrimaryStorageBase$ImageCache$2$17(self, self.completion, new AsyncBackup[0], self.completion, chain));
        // None of the steps runs until start() is called.
        fchain.start();
    }

    /**
     * Wraps LogSafeAspect around advice around a closure that holds self and chain.
     */
    static final void run_aroundBody2(BlockPrimaryStorageBase$ImageCache$2 self, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new BlockPrimaryStorageBase$ImageCache$2$AjcClosure1(new Object[]{self, chain}));
    }
}
