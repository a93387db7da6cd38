/*
 * A workflow flow named allocate-resource-ref that records a resource reference for the volume
 * being downloaded, on the host chosen earlier in the chain. run reads the host uuid from the
 * shared flow data and asks the outer storage to create the reference, sized by the image. It
 * passes a completion that advances or fails the trigger. rollback only hands control back and
 * undoes nothing itself.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeVO;

class MiniStorageBase$12 implements Flow {

    MiniStorageBase$12(MiniStorageBase outer, DownloadDataVolumeToPrimaryStorageMsg msg) {
        this.outer = outer;
        this.msg = msg;
        __name__ = "allocate-resource-ref";
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Map.get yields null if no earlier flow stored this key, and that null is passed on as it
        // is.
        String hostUuid = (String) data.get("flowOperateOnHost");
        // The trigger is given both as the single async backup and as the trigger to drive, with
        // an empty array for further backups.
        outer.createResourceRefVO(msg.getVolumeUuid(), VolumeVO.class.getSimpleName(), msg.getImage().getSize(), hostUuid, new MiniStorageBase$12$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }

    final MiniStorageBase outer;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;

    String __name__;
}
