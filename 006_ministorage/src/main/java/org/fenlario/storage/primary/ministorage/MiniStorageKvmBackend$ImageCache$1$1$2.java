/*
 * Flow step that reserves the image's full actual size on the host, against the storage uuid
 * recorded by the allocation step. It advances right after that synchronous call. Rollback returns
 * the same size to the host and then continues the rollback chain.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class MiniStorageKvmBackend$ImageCache$1$1$2 implements Flow {
    final MiniStorageKvmBackend$ImageCache$1$1 outer;
    String __name__ = "allocate-capacity-on-host";

    MiniStorageKvmBackend$ImageCache$1$1$2(MiniStorageKvmBackend$ImageCache$1$1 this$) {
        this.outer = this$;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // psUuid must already have been set by the allocate-primary-storage callback, so this step
        // has to run after that one.
        this.outer.outer.outer.outer.reserveCapacityOnHost(this.outer.outer.outer.hostUuid, this.outer.outer.outer.image.getActualSize().longValue(), this.outer.psUuid);
        trigger.next();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // No storage uuid is passed here, unlike the reservation.
        this.outer.outer.outer.outer.returnStorageCapacityToHost(this.outer.outer.outer.hostUuid, this.outer.outer.outer.image.getActualSize());
        trigger.rollback();
    }
}
