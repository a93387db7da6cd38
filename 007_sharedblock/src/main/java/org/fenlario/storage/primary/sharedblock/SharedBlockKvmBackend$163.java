/*
 * Share flow that carries out the block-commit follow-up for one volume on one host. setup
 * registers three steps in order: SharedBlockKvmBackend$163$1 with the destination path,
 * SharedBlockKvmBackend$163$2 with the commit struct, then SharedBlockKvmBackend$163$3, which
 * activates children paths. It then installs done and error handlers, both reporting to the same
 * caller completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$163 extends ShareFlow {
    SharedBlockKvmBackend$163(SharedBlockKvmBackend backend, Completion completion, String dstPath, VolumeInventory volume, String hostUuid, SharedBlockKvmBackend.BlockCommitStruct struct) {
        this.backend = backend;
        this.this$0 = backend;
        this.completion = completion;
        this.dstPath = dstPath;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.struct = struct;
    }

    final SharedBlockKvmBackend backend;
    final SharedBlockKvmBackend this$0;
    private final Completion completion;
    private final String dstPath;
    private final VolumeInventory volume;
    private final String hostUuid;
    private final SharedBlockKvmBackend.BlockCommitStruct struct;
    
    @Override
    public void setup() {
        flow(new SharedBlockKvmBackend$163$1(this, dstPath, volume, hostUuid, completion));
        flow(new SharedBlockKvmBackend$163$2(this, dstPath, struct));
        flow(new SharedBlockKvmBackend$163$3(this, struct, volume, hostUuid, completion));
        // The caller's completion is passed both as the handler's async backup and as the
        // completion it reports to.
        done(new SharedBlockKvmBackend$163$4(this, completion, new AsyncBackup[0], completion));
        error(new SharedBlockKvmBackend$163$5(this, completion, new AsyncBackup[0], completion));
    }
}
