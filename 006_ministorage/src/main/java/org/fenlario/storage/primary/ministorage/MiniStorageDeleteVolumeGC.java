/*
 * Time-based garbage collector job that retries deleting a volume's bits on a mini primary
 * storage. The fields marked for the collector hold everything the job needs. When it fires, it
 * sends a delete message to the primary storage service and reports the reply to the completion.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.gc.GC;
import org.fenlario.core.gc.GCCompletion;
import org.fenlario.core.gc.TimeBasedGarbageCollector;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

public class MiniStorageDeleteVolumeGC extends TimeBasedGarbageCollector {
    @GC
    public String primaryStorageUuid;
    @GC
    public String hypervisorType;
    @GC
    public VolumeInventory volume;

    @Override
    protected void triggerNow(GCCompletion completion) {
        // If the primary storage no longer exists there is nothing to delete, so the job is
        // cancelled rather than failed.
        if(!dbf.isExist(primaryStorageUuid, PrimaryStorageVO.class)) {
            completion.cancel();
            return;
        }

        // The message names the volume by uuid and install path, with VolumeVO's simple name as
        // the bits type.
        DeleteVolumeBitsOnPrimaryStorageMsg msg = new DeleteVolumeBitsOnPrimaryStorageMsg();
        msg.setBitsUuid(volume.getUuid());
        msg.setBitsType(VolumeVO.class.getSimpleName());
        msg.setInstallPath(volume.getInstallPath());
        msg.setPrimaryStorageUuid(primaryStorageUuid);
        msg.setHypervisorType(hypervisorType);
        // Routes the message to the primary storage service instance chosen by the storage uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", primaryStorageUuid);
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // A failed reply passes its error to the completion, and a successful one marks
                // the job done.
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                } else {
                    completion.success();
                }
            }
        });
    }
}
