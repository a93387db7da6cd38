/*
 * Workflow step that converts a shareable volume to raw format through
 * "/sharedblock/volume/convertformat". Non-shareable volumes pass through untouched.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$37$3 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$37 outer;

    SharedBlockKvmBackend$37$3(SharedBlockKvmBackend$37 outer) {
        super();
        this.outer = outer;
        __name__ = String.format("convert-volume-format-%s", outer.installPath);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {

        // A non-shareable volume calls next() at once, so the reply keeps whatever format it
        // already had.
        if (!outer.volume.isShareable()) {
            trigger.next();
            return;
        }

        SharedBlockKvmCommands.ConvertVolumeFormatCmd cmd =
                new SharedBlockKvmCommands.ConvertVolumeFormatCmd();
        cmd.installPath = outer.installPath;
        // The target is always raw, which matches the "raw" that $37$3$1 writes into the reply.
        cmd.dstFormat = "raw";
        new KvmAgentCommandDispatcher(SharedBlockKvmBackend._access$14(SharedBlockKvmBackend$37._access$0(outer)).getUuid())
                .go("/sharedblock/volume/convertformat", cmd, SharedBlockKvmCommands.AgentRsp.class,
                        new SharedBlockKvmBackend$37$3$1(this, trigger, new AsyncBackup[0], trigger));
    }

}
