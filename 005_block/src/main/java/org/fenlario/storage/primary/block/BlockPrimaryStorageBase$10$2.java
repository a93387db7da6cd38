/*
 * run reads the storage and the earlier step's snapshot through outer. It asks the backend to
 * clone a LUN named for the image, using the storage's provisioning strategy, and hands the result
 * to a CacheLunCompletion. On success, that completion saves an ImageCacheVO built from the new
 * LUN and the image, copies its install URL into the reply, and passes the saved record to the
 * completion built from the reply and the trigger. On failure, the error code goes straight
 * through to that completion.
 */
package org.fenlario.storage.primary.block;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheState;
import org.fenlario.header.storage.primary.ImageCacheVO;

/**
 * Second step of an image cache from a volume: the image cache LUN is cloned on the array from the
 * snapshot the first step took, and recorded as a ready image cache of this storage.
 */
class BlockPrimaryStorageBase$10$2 extends NoRollbackFlow {
    String __name__ = "create-image-cache-from-snapshot";

    /**
     * Enclosing object, through which the step reaches the storage and the snapshot.
     */
    final BlockPrimaryStorageBase$10 outer;
    private final CreateImageCacheFromVolumeOnPrimaryStorageMsg msg;
    private final CreateImageCacheFromVolumeOnPrimaryStorageReply reply;

    BlockPrimaryStorageBase$10$2(BlockPrimaryStorageBase$10 outer, CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, List hostUuidList, CreateImageCacheFromVolumeOnPrimaryStorageReply reply) {
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        BlockPrimaryStorageBase storage = outer.storage;
        BlockScsiLunVO snapshotLun = new BlockScsiLunVO();
        // The snapshot's install path holds the array LUN id as a decimal number; a non-numeric
        // path makes Integer.valueOf throw NumberFormatException before any backend call.
        snapshotLun.setId(Integer.valueOf(outer.snapshot.getPrimaryStorageInstallPath()));
        storage.getBackend().createLunFromSnapshot(snapshotLun, storage.generateImageCacheLunName(msg.getImageInventory().getUuid()),
                storage.blockPrimaryStorageFactory.getVolumeProvisioningStrategy(storage.self.getUuid()),
                new CacheLunCompletion(this, new BlockPrimaryStorageBase$10$2$1(this, null, new AsyncBackup[0], reply, trigger)));
    }

    /** Records the cloned LUN as the image cache and hands the record to the step's completion. */
    static class CacheLunCompletion extends ReturnValueCompletion<BlockScsiLunVO> {
        private final BlockPrimaryStorageBase$10$2 flow;
        private final ReturnValueCompletion<ImageCacheVO> completion;

        CacheLunCompletion(BlockPrimaryStorageBase$10$2 flow, ReturnValueCompletion<ImageCacheVO> completion) {
            super(completion);
            this.flow = flow;
            this.completion = completion;
        }

        @Override
        public void success(BlockScsiLunVO lun) {
            ImageCacheVO cvo = new ImageCacheVO();
            cvo.setMd5sum("not calculated");
            cvo.setInstallUrl(lun.getInstallPath());
            cvo.setImageUuid(flow.msg.getImageInventory().getUuid());
            cvo.setPrimaryStorageUuid(flow.outer.storage.self.getUuid());
            // valueOf throws IllegalArgumentException when the image's media type names no
            // ImageMediaType constant.
            cvo.setMediaType(ImageConstant.ImageMediaType.valueOf(flow.msg.getImageInventory().getMediaType()));
            cvo.setState(ImageCacheState.ready);
            cvo.setSize(lun.getSize());
            // The record persistAndRefresh returns replaces cvo, so the reply and the completion
            // see the stored values.
            cvo = flow.outer.storage.dbf.persistAndRefresh(cvo);
            flow.reply.setInstallUrl(cvo.getInstallUrl());
            completion.success(cvo);
        }

        @Override
        public void fail(ErrorCode errorCode) {
            completion.fail(errorCode);
        }
    }
}
