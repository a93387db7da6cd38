/*
 * Handles one volume's estimate-size reply inside a WhileCompletion loop. It records the space the
 * matching new volume needs in a map shared across iterations, keyed by the new UUID that
 * old2NewVolumeUuids gives for this volume's UUID. A failed reply adds its error and calls
 * allDone, which ends the loop. A successful reply updates the map and then calls done.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeReply;
import org.fenlario.header.volume.VolumeInventory;

class EstimateVolumeTemplateSizeCallBack extends CloudBusCallBack {
    final SharedBlockKvmBackend$7 outer;
    private final WhileCompletion whileCompletion;
    private final Map measuredNewVolumeRequiredSizes;
    private final Map old2NewVolumeUuids;
    private final VolumeInventory volumeInventory;
    EstimateVolumeTemplateSizeCallBack(SharedBlockKvmBackend$7 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, Map measuredNewVolumeRequiredSizes, Map old2NewVolumeUuids, VolumeInventory volumeInventory) {
        super(backup, backups);
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        this.measuredNewVolumeRequiredSizes = measuredNewVolumeRequiredSizes;
        this.old2NewVolumeUuids = old2NewVolumeUuids;
        this.volumeInventory = volumeInventory;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            this.whileCompletion.addError(reply.getError());
            this.whileCompletion.allDone();
            return;
        }
        EstimateVolumeTemplateSizeReply r = (EstimateVolumeTemplateSizeReply) reply;
        // An actual size below the provisioned size counts as a real measurement. For example,
        // size 10 GiB and actual 2 GiB stores 2 GiB.
        if (r.getActualSize() < r.getSize()) {
            this.measuredNewVolumeRequiredSizes.put(this.old2NewVolumeUuids.get(this.volumeInventory.getUuid()), r.getActualSize());
        } else {
            SharedBlockKvmBackend.logger.debug(String.format("unable to measure actual size for %s, maybe it's a full or thick provision volume, use 3x thin.provisioning.initialize.size", this.volumeInventory.getInstallPath()));
            // Otherwise it stores min(3 × the initialize-size config, size). For example, with a 1
            // GiB config, a 10 GiB volume stores 3 GiB and a 2 GiB volume stores 2 GiB. A config
            // value that is not numeric makes Long.parseLong throw.
            this.measuredNewVolumeRequiredSizes.put(this.old2NewVolumeUuids.get(this.volumeInventory.getUuid()), Math.min(((long) 3) * Long.parseLong(SharedBlockGlobalConfig.THIN_PROVISIONING_INITIALIZE_SIZE.value()), r.getSize()));
        }
        this.whileCompletion.done();
    }
}
