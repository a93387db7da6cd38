/*
 * Flow step that asks the local primary storage service to allocate this image's share of space on
 * a given host, with over-provisioning disabled. The reply goes to the callback class, which sets
 * s and psUuid. On rollback, the same amount is given back only if that allocation had succeeded.
 * Every field it reads is reached through the chain of outer references.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageMsg;
import org.fenlario.header.storage.primary.IncreasePrimaryStorageCapacityMsg;
import org.fenlario.header.storage.primary.PrimaryStorageAllocationPurpose;

class MiniStorageKvmBackend$ImageCache$1$1$1 implements Flow {
    final MiniStorageKvmBackend$ImageCache$1$1 outer;
    /**
     * Step name for the flow chain.
     */
    String __name__ = "allocate-primary-storage";
    /**
     * False until the allocation reply succeeds; rollback checks it so that it never returns
     * capacity it never took.
     */
    boolean s = false;

    MiniStorageKvmBackend$ImageCache$1$1$1(MiniStorageKvmBackend$ImageCache$1$1 this$) {
        this.outer = this$;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        AllocatePrimaryStorageMsg amsg = new AllocatePrimaryStorageMsg();
        amsg.setRequiredPrimaryStorageUuid(this.outer.outer.outer.outer.self.getUuid());
        amsg.setRequiredHostUuid(this.outer.outer.outer.hostUuid);
        // capacity is split across the replicas
        amsg.setSize(this.outer.outer.outer.image.getActualSize() / this.outer.outer.outer.outer.placementManager.getReplicationNumber());
        amsg.setPurpose(PrimaryStorageAllocationPurpose.DownloadImage.toString());
        amsg.setNoOverProvisioning(true);
        amsg.setImageUuid(this.outer.outer.outer.image.getUuid());
        this.outer.outer.outer.outer.bus.makeLocalServiceId(amsg, "storage.primary");
        // The trigger fills two roles: it is the callback's async backup and the trigger the
        // callback advances. The empty array adds no further backups.
        this.outer.outer.outer.outer.bus.send(amsg, new MiniStorageKvmBackend$ImageCache$1$1$1$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        if (this.s) {
            IncreasePrimaryStorageCapacityMsg imsg = new IncreasePrimaryStorageCapacityMsg();
            // Uses the same formula as run, so the amount given back equals the amount that was
            // allocated.
            imsg.setDiskSize(this.outer.outer.outer.image.getActualSize() / this.outer.outer.outer.outer.placementManager.getReplicationNumber());
            imsg.setNoOverProvisioning(true);
            imsg.setPrimaryStorageUuid(this.outer.outer.outer.outer.self.getUuid());
            this.outer.outer.outer.outer.bus.makeLocalServiceId(imsg, "storage.primary");
            // Sent without a callback, so rollback does not wait for the capacity to be restored
            // before continuing.
            this.outer.outer.outer.outer.bus.send(imsg);
        }
        // Runs whether or not capacity was returned, so the rollback chain always continues.
        trigger.rollback();
    }
}
