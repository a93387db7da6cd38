/*
 * ShareFlow that assembles the steps for building an image cache from a volume: two flow steps run
 * in order, then a done handler or an error handler. The final fields hold the request, the
 * volume, image and host identifiers and the shared reply, and each inner object gets the ones it
 * needs through its constructor. The snapshot field is the one non-final field and is not assigned
 * in this class.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

class BlockPrimaryStorageBase$10 extends ShareFlow {
    final BlockPrimaryStorageBase storage;
    private final CreateImageCacheFromVolumeOnPrimaryStorageMsg msg;
    private final String volumeUuid;
    private final List hostUuidList;
    private final CreateImageCacheFromVolumeOnPrimaryStorageReply reply;
    private final String imageUuid;
    VolumeSnapshotInventory snapshot;

    BlockPrimaryStorageBase$10(final BlockPrimaryStorageBase storage, final CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, final String volumeUuid, final List hostUuidList, final CreateImageCacheFromVolumeOnPrimaryStorageReply reply, final String imageUuid) {
        super();
        this.storage = storage;
        this.msg = msg;
        this.volumeUuid = volumeUuid;
        this.hostUuidList = hostUuidList;
        this.reply = reply;
        this.imageUuid = imageUuid;
    }

    @Override
    public void setup() {
        // Step order is fixed by call order: $10$1, given only the volume uuid, runs before $10$2,
        // which receives msg, the host list and the reply.
        this.flow(new BlockPrimaryStorageBase$10$1(this, this.volumeUuid));
        this.flow(new BlockPrimaryStorageBase$10$2(this, this.msg, this.hostUuidList, this.reply));
        // msg fills both the AsyncBackup slot and its own message slot. The backups array is
        // empty, so msg is the only backup passed to the done handler.
        this.done(new BlockPrimaryStorageBase$10$3(this, this.msg, new AsyncBackup[0], this.imageUuid, this.volumeUuid, this.msg, this.reply));
        // Same backup arrangement as the done handler; on failure this $10$4 replies to msg with
        // the error set on reply.
        this.error(new BlockPrimaryStorageBase$10$4(this, this.msg, new AsyncBackup[0], this.volumeUuid, this.reply, this.msg));
    }

}
