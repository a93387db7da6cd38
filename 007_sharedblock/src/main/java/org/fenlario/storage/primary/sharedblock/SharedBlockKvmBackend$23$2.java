/*
 * Flow step that resizes the volume at the enclosing install path to the image size. It sends a
 * ResizeVolumeCmd to the agent path /sharedblock/volume/resize, and SharedBlockKvmBackend$23$2$1
 * turns the answer into next or fail.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class SharedBlockKvmBackend$23$2 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$23 enclosing;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;

    SharedBlockKvmBackend$23$2(SharedBlockKvmBackend$23 enclosing, DownloadDataVolumeToPrimaryStorageMsg msg) {
        this.enclosing = enclosing;
        this.msg = msg;
        // The flow name is built from the install path, so a path of /dev/vg/lv gives
        // do-resize-volume-/dev/vg/lv.
        this.__name__ = String.format("do-resize-volume-%s", enclosing.installPath);
    }

    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.ResizeVolumeCmd cmd = new SharedBlockKvmCommands.ResizeVolumeCmd();
        cmd.installPath = this.enclosing.installPath;
        // Offline resize: live is false, and both the volume group UUID and the dispatcher target
        // use this backend's own inventory UUID.
        cmd.live = false;
        cmd.size = this.msg.getImage().getSize();
        cmd.vgUuid = this.enclosing.backend.getSelfInventory().getUuid();
        cmd.volumeUuid = this.msg.getVolumeUuid();
        (new KvmAgentCommandDispatcher(this.enclosing.backend.getSelfInventory().getUuid())).go("/sharedblock/volume/resize", cmd, SharedBlockKvmCommands.AgentRsp.class, new SharedBlockKvmBackend$23$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
