/*
 * Workflow step that resizes the volume at outer.installPath to the image size through the KVM
 * agent at "/sharedblock/volume/resize". It reports through $37$2$1, which checks the agent's
 * success flag.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;

class SharedBlockKvmBackend$37$2 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$37 outer;
    private final DownloadDataVolumeToPrimaryStorageMsg msg;

    SharedBlockKvmBackend$37$2(SharedBlockKvmBackend$37 outer, DownloadDataVolumeToPrimaryStorageMsg msg) {
        super();
        this.outer = outer;
        this.msg = msg;
        // If installPath is "/dev/vg/lv", the step is named "do-resize-volume-/dev/vg/lv".
        __name__ = String.format("do-resize-volume-%s", outer.installPath);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.ResizeVolumeCmd cmd = new SharedBlockKvmCommands.ResizeVolumeCmd();
        cmd.installPath = outer.installPath;
        // live is false, so the agent is told the volume is not in use by a running guest.
        cmd.live = false;
        cmd.size = msg.getImage().getSize();
        // The same UUID is both the VG in the command and the target of the dispatcher.
        cmd.vgUuid = SharedBlockKvmBackend._access$14(SharedBlockKvmBackend$37._access$0(outer)).getUuid();
        cmd.volumeUuid = msg.getVolumeUuid();
        new KvmAgentCommandDispatcher(SharedBlockKvmBackend._access$14(SharedBlockKvmBackend$37._access$0(outer)).getUuid())
                .go("/sharedblock/volume/resize", cmd, SharedBlockKvmCommands.AgentRsp.class,
                        new SharedBlockKvmBackend$37$2$1(this, trigger, new AsyncBackup[0], trigger));
    }

}
