/*
 * Flow step that asks the host agent to convert a shareable volume's install path to raw format,
 * and waits for the callback before the flow moves on.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$23$3 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$23 this$1;

    SharedBlockKvmBackend$23$3(SharedBlockKvmBackend$23 outer) {
        this.this$1 = outer;
        super();
        this.__name__ = String.format("convert-volume-format-%s", this.this$1.installPath);
    }

    public void run(FlowTrigger trigger, Map data) {
        // only shareable volumes are converted to raw
        if (!this.this$1.volume.isShareable()) {
            trigger.next();
            return;
        }
        SharedBlockKvmCommands.ConvertVolumeFormatCmd cmd = new SharedBlockKvmCommands.ConvertVolumeFormatCmd();
        cmd.installPath = this.this$1.installPath;
        cmd.dstFormat = "raw";
        // run returns without calling next; the callback does that, so the flow pauses until the
        // agent replies. The trigger is passed twice: once as the completion's backup and once as
        // the trigger it drives.
        new KvmAgentCommandDispatcher(this.this$1.this$0.getSelfInventory().getUuid()).go("/sharedblock/volume/convertformat", cmd, SharedBlockKvmCommands.AgentRsp.class, new SharedBlockKvmBackend$23$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
