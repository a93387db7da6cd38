package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.gc.GC;
import org.fenlario.core.gc.GCCompletion;
import org.fenlario.core.gc.TimeBasedGarbageCollector;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

/**
 * Deletes a volume that could not be deleted from its shared-block group at once: it tries again
 * after each interval until the group deletes it.
 */
public class SharedBlockDeleteVolumeGC extends TimeBasedGarbageCollector {
    @GC
    public String primaryStorageUuid;
    @GC
    public String hypervisorType;
    @GC
    public VolumeInventory volume;

    @Override
    protected void triggerNow(GCCompletion completion) {
        // The bits message, not the volume delete: that one answers a failure with a success (and
        // a new job), so this job would be done with the volume still there.
        DeleteVolumeBitsOnPrimaryStorageMsg msg = new DeleteVolumeBitsOnPrimaryStorageMsg();
        msg.setBitsUuid(volume.getUuid());
        msg.setBitsType(VolumeVO.class.getSimpleName());
        msg.setInstallPath(volume.getInstallPath());
        msg.setPrimaryStorageUuid(primaryStorageUuid);
        msg.setHypervisorType(hypervisorType);
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", primaryStorageUuid);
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
