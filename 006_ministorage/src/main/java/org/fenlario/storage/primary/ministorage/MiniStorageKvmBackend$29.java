/*
 * Flow step that sends a delete-bits command for one install path to one host's agent, then leaves
 * advancing or failing the workflow to the response callback.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MiniStorageKvmBackend$29 extends NoRollbackFlow {
    final MiniStorageKvmBackend this$0;
    private final String val$path;
    private final String val$hostUuid;
    
    MiniStorageKvmBackend$29(MiniStorageKvmBackend backend, String path, String hostUuid) {
        this.this$0 = backend;
        this.val$path = path;
        this.val$hostUuid = hostUuid;
        super();
    }
    
    @Override
    public void run(final FlowTrigger trigger, Map data) {
        MiniStorageKvmCommands.DeleteBitsCmd cmd = new MiniStorageKvmCommands.DeleteBitsCmd();
        cmd.path = this.val$path;
        // The volume group uuid is looked up from the same captured path, so that one path picks
        // both the target and its storage.
        cmd.vgUuid = this.this$0.pathManager.getPrimaryStorageUuidByInstallPath(this.val$path);
        // run returns without calling trigger, so the callback must move the flow on.
        this.this$0.commandSender.httpCall(MiniStorageKvmCommands.DELETE_BITS_PATH, this.val$hostUuid, cmd, MiniStorageKvmCommands.AgentRsp.class,
                new MiniStorageKvmBackend$29$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
