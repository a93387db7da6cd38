/*
 * Workflow step that asks the KVM agent, through "/sharedblock/image/tovolume", to turn the data
 * at outer.installPath into a volume. It reports through $37$4$1, which turns a reply with success
 * false into a flow failure.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$37$4 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$37 outer;

    SharedBlockKvmBackend$37$4(SharedBlockKvmBackend$37 outer) {
        super();
        this.outer = outer;
        __name__ = String.format("convert-to-volume-%s", outer.installPath);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.ConvertImageToVolumeCmd cmd = new SharedBlockKvmCommands.ConvertImageToVolumeCmd();
        // The primary storage install path is the same shared path that the download and resize
        // steps use.
        cmd.primaryStorageInstallPath = outer.installPath;
        cmd.vgUuid = SharedBlockKvmBackend._access$14(SharedBlockKvmBackend$37._access$0(outer)).getUuid();
        new KvmAgentCommandDispatcher(SharedBlockKvmBackend._access$14(SharedBlockKvmBackend$37._access$0(outer)).getUuid())
                .go("/sharedblock/image/tovolume", cmd, SharedBlockKvmCommands.AgentRsp.class,
                        new SharedBlockKvmBackend$37$4$1(this, trigger, new AsyncBackup[0], trigger));
    }

}
