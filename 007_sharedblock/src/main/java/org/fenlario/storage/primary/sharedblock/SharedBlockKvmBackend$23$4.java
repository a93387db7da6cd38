/*
 * Flow step that asks the host agent to turn the downloaded image at the volume install path into
 * a volume in this storage's volume group. Unlike the format step, it runs for every volume.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$23$4 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$23 this$1;

    SharedBlockKvmBackend$23$4(SharedBlockKvmBackend$23 outer) {
        this.this$1 = outer;
        super();
        this.__name__ = String.format("convert-to-volume-%s", this.this$1.installPath);
    }

    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.ConvertImageToVolumeCmd cmd = new SharedBlockKvmCommands.ConvertImageToVolumeCmd();
        cmd.primaryStorageInstallPath = this.this$1.installPath;
        // The primary storage uuid serves both as the volume group uuid in the command and as the
        // key that picks the agent dispatcher.
        cmd.vgUuid = this.this$1.this$0.getSelfInventory().getUuid();
        new KvmAgentCommandDispatcher(this.this$1.this$0.getSelfInventory().getUuid()).go("/sharedblock/image/tovolume", cmd, SharedBlockKvmCommands.AgentRsp.class, new SharedBlockKvmBackend$23$4$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
