/*
 * Handles the reply to one size-estimate request for an old volume and records the size the
 * matching new volume will need. run() sets the thread context and passes through the AsyncBackup
 * around advice to runBody. runBody either records the error and ends the loop, or stores a size
 * and marks the item done.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeReply;
import org.fenlario.header.volume.VolumeInventory;

class MeasureVolumeSizeCallBack extends CloudBusCallBack {
    /**
     * Loop completion for the current old volume, settled exactly once by runBody.
     */
    private final WhileCompletion whileCompletion;
    private final Map measuredNewVolumeRequiredSizes;
    /**
     * Maps the old volume UUID to the new one; the size is stored under the new UUID looked up
     * here.
     */
    private final Map old2NewVolumeUuids;
    private final VolumeInventory volumeInventory;

    MeasureVolumeSizeCallBack(AsyncBackup backup, WhileCompletion whileCompletion, Map measuredNewVolumeRequiredSizes, Map old2NewVolumeUuids, VolumeInventory volumeInventory) {
        super(backup);
        this.whileCompletion = whileCompletion;
        this.measuredNewVolumeRequiredSizes = measuredNewVolumeRequiredSizes;
        this.old2NewVolumeUuids = old2NewVolumeUuids;
        this.volumeInventory = volumeInventory;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MeasureVolumeSizeCallBackAjcClosure1(args));
    }

    static final void runBody(MeasureVolumeSizeCallBack callBack, MessageReply reply) {
        // On a failed reply the error is recorded and allDone is called rather than done, and no
        // size is stored for this volume.
        if (!reply.isSuccess()) {
            callBack.whileCompletion.addError(reply.getError());
            callBack.whileCompletion.allDone();
        } else {
            EstimateVolumeTemplateSizeReply r = (EstimateVolumeTemplateSizeReply) reply;
            // The reply is cast to EstimateVolumeTemplateSizeReply. An actual size below the
            // reported size is taken as the need: actual 8 with size 50 stores 8.
            if (r.getActualSize() < r.getSize()) {
                callBack.measuredNewVolumeRequiredSizes.put(callBack.old2NewVolumeUuids.get(callBack.volumeInventory.getUuid()), r.getActualSize());
            } else {
                // unable to measure actual size for %s, it maybe a full or thick provision volume
                SharedBlockKvmBackend.logger.debug(String.format("unable to measure actual size for %s, maybe it's a full or thick provision volume, use 3x thin.provisioning.initialize.size", callBack.volumeInventory.getInstallPath()));
                // Otherwise the need is three times the configured initial thin size, capped at
                // the volume size. With a configured value of 10, size 50 stores 30 and size 20
                // stores 20. A non-numeric config value makes parseLong throw
                // NumberFormatException.
                callBack.measuredNewVolumeRequiredSizes.put(callBack.old2NewVolumeUuids.get(callBack.volumeInventory.getUuid()),
                        Math.min(3 * Long.parseLong(SharedBlockGlobalConfig.THIN_PROVISIONING_INITIALIZE_SIZE.value()), r.getSize()));
            }

            // Reached on every successful reply, after one of the two branches has stored a size.
            callBack.whileCompletion.done();
        }
    }
}
