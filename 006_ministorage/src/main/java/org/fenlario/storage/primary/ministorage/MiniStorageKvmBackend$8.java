/*
 * Outer flow step that runs a nested ShareFlow chain for the volume named in a split-brain
 * recovery message, and only then lets its own flow continue. run looks up the volume and builds a
 * chain with the ShareFlow as its single step. It attaches done and error handlers that advance or
 * fail this step's trigger, so this step ends exactly when the nested chain does.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeVO;

class MiniStorageKvmBackend$8 extends NoRollbackFlow {
    String __name__ = "create-lv-if-not-exists";
    final MiniStorageKvmBackend this$0;
    private final RecoverVolumeSplitBrainMsg msg;
    private final HostInventory anotherHost;
    private final ReturnValueCompletion completion;

    MiniStorageKvmBackend$8(MiniStorageKvmBackend backend, RecoverVolumeSplitBrainMsg msg, HostInventory anotherHost, ReturnValueCompletion completion) {
        super();
        this.this$0 = backend;
        this.msg = msg;
        this.anotherHost = anotherHost;
        this.completion = completion;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VolumeVO volume = this$0.dbf.findByUuid(msg.getVolumeUuid(), VolumeVO.class);
        // A volume that is no longer in the database leaves nothing to recover, so the step
        // succeeds at once instead of failing.
        if (volume == null) {
            trigger.next();
            return;
        }

        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        // The same trigger is passed both as backup and as the target of each handler; start
        // returns before the chain ends.
        chain.then(new MiniStorageKvmBackend$8$1(this, msg, anotherHost, volume, completion, trigger))
                .done(new MiniStorageKvmBackend$8$2(this, trigger, new AsyncBackup[0], trigger))
                .error(new MiniStorageKvmBackend$8$3(this, trigger, new AsyncBackup[0], trigger)).start();
    }

}
