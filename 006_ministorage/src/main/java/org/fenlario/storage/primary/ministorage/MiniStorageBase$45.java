/*
 * Runs one no-rollback step of a volume-resize flow on this storage. The step reads the host the
 * flow is working on from the shared data map. If that host is the DRBD target, it builds a
 * backend resize message, picks DRBD mode from the volume type, copies the live flag and sends the
 * message to the hypervisor backend. The completion it passes fills the reply and advances the
 * flow. On any other host the step moves the flow on at once.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeType;

class MiniStorageBase$45 extends NoRollbackFlow {
    /**
     * For example, volume v1 on storage p1 gives the step name
     * do-resize-volume-v1-mini-primary-storage-p1.
     */
    String __name__;
    final MiniStorageBase base;
    private final ResizeVolumeOnPrimaryStorageMsg msg;
    private final String finalDrbdTargetHostUuid;
    private final Boolean live;
    private final MiniStorageHypervisorBackend backend;
    private final ResizeVolumeOnPrimaryStorageReply reply;

    MiniStorageBase$45(MiniStorageBase base, ResizeVolumeOnPrimaryStorageMsg msg, String finalDrbdTargetHostUuid, Boolean live, MiniStorageHypervisorBackend backend, ResizeVolumeOnPrimaryStorageReply reply) {
        this.base = base;
        this.msg = msg;
        this.finalDrbdTargetHostUuid = finalDrbdTargetHostUuid;
        this.live = live;
        this.backend = backend;
        this.reply = reply;
        super();
        this.__name__ = String.format("do-resize-volume-%s-mini-primary-storage-%s", msg.getVolume().getUuid(), base.self.getUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // only the DRBD target host performs the resize
        String hostUuid = (String)data.get("flowOperateOnHost");
        // The data map must hold a string under flowOperateOnHost; if the entry is missing, this
        // equals call throws.
        if (!hostUuid.equals(this.finalDrbdTargetHostUuid)) {
            trigger.next();
            return;
        }
        MiniStorageResizeVolumeMsg mmsg = MiniStorageResizeVolumeMsg.valuOf(this.msg);
        // Only Cache volumes, compared by their string name, are resized with DRBD off; every
        // other type is resized with DRBD on.
        if (this.msg.getVolume().getType().equals(VolumeType.Cache.toString())) {
            mmsg.setDrbd(false);
        } else {
            mmsg.setDrbd(true);
        }
        mmsg.setLive(this.live);
        // The trigger also serves as the completion's backup, with an empty array of extra
        // backups; the flow waits here until the backend answers.
        this.backend.handle(mmsg, hostUuid, new MiniStorageBase$45$1(this, trigger, new AsyncBackup[0], this.reply, trigger));
    }
}
