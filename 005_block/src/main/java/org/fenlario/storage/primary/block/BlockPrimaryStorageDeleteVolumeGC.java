/*
 * A time-based garbage collection job that asks the block storage service to delete a volume's LUN
 * on the array. triggerNow looks the LUN record up by the saved LUN's name to find the storage it
 * is on, and falls back to the volume's storage uuid. It then sends a
 * DeleteVolumeLunOnPrimaryStorageMsg to that storage and hands the reply's success or error to the
 * GC completion.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.core.gc.GC;
import org.fenlario.core.gc.GCCompletion;
import org.fenlario.core.gc.TimeBasedGarbageCollector;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storageDevice.LunAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.storage.primary.block.message.DeleteVolumeLunOnPrimaryStorageMsg;

/**
 * Retries deleting the LUN of a deleted volume on the array, until the array has deleted it or the
 * storage is gone.
 */
public class BlockPrimaryStorageDeleteVolumeGC extends TimeBasedGarbageCollector {
    /**
     * Saved with the job; only its name, for the lookup, and its array id are read.
     */
    @GC
    public BlockScsiLunVO blockScsiLunVO;
    @GC
    public VolumeInventory volume;

    @Override
    protected void triggerNow(GCCompletion completion) {
        BlockScsiLunVO lun = Q.New(BlockScsiLunVO.class).eq(LunAO_.name, blockScsiLunVO.getName()).find();
        // A LUN record that still exists wins, so the message goes to the storage that holds the
        // LUN now.
        String psUuid = lun != null ? lun.getPrimaryStorageUuid() : volume.getPrimaryStorageUuid();
        // With neither a LUN record nor a volume storage uuid, the job is cancelled rather than
        // failed.
        if (psUuid == null) {
            completion.cancel();
            return;
        }
        DeleteVolumeLunOnPrimaryStorageMsg msg = new DeleteVolumeLunOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(psUuid);
        msg.setBitsUuid(volume.getUuid());
        msg.setLunId(blockScsiLunVO.getId());
        msg.setLunName(blockScsiLunVO.getName());
        // Routes the message to the block storage service instance that owns psUuid.
        bus.makeTargetServiceIdByResourceUuid(msg, BlockPrimaryStorageConstants.SERVICE_ID, psUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }
}
