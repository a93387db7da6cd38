/*
 * Workflow step that sends a delete-bits command for a path, optionally as a folder, to the
 * shared-block agent. It hands the reply to DeleteBitsCompletion, which moves the flow trigger on
 * or fails it.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DeleteBitsFlow extends NoRollbackFlow {
    final SharedBlockKvmBackend backend;
    private final String path;
    private final boolean folder;
    private final String hostUuid;
    private final Completion completion;

    DeleteBitsFlow(SharedBlockKvmBackend backend, String path, boolean folder, String hostUuid, Completion completion) {
        this.backend = backend;
        this.path = path;
        this.folder = folder;
        this.hostUuid = hostUuid;
        this.completion = completion;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.DeleteBitsCmd cmd = new SharedBlockKvmCommands.DeleteBitsCmd();
        cmd.path = path;
        cmd.folder = folder;
        // The volume group UUID is derived from the path itself, so the path must carry its
        // primary storage UUID.
        cmd.vgUuid = SharedBlockKvmBackend.getPrimaryStorageUuidByPath(path);

        // With no hostUuid, the command is addressed to the primary storage derived from the path,
        // with true as the second Do argument; with a hostUuid it goes to that host only.
        SharedBlockKvmBackend.Do do1 = hostUuid == null ?
                backend.new Do(SharedBlockKvmBackend.getPrimaryStorageUuidByPath(path), true) :
                backend.new Do(hostUuid);

        // The caller's completion becomes the backup of DeleteBitsCompletion, and trigger is the
        // one it advances or fails.
        do1.go("/sharedblock/bits/delete", cmd, new DeleteBitsCompletion(this, completion, new AsyncBackup[0], trigger));
    }
}
