/*
 * Flow step that calls SharedBlockKvmBackend.access$32 for the message's volume, primary storage
 * and host with LvmlockdLockingType.SHARE, and lets $129$1 move the flow on or fail it. Its
 * rollback undoes nothing and just passes control back up the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;

class SharedBlockKvmBackend$129 implements Flow {
    String __name__ = "active existing volume";
    final /* synthetic */ SharedBlockKvmBackend this$0;
    private final /* synthetic */ Completion val$completion;
    private final /* synthetic */ TakeSnapshotOnHypervisorMsg val$msg;

    SharedBlockKvmBackend$129(SharedBlockKvmBackend outer, TakeSnapshotOnHypervisorMsg takeSnapshotOnHypervisorMsg, Completion completion) {
        this.this$0 = outer;
        this.val$msg = takeSnapshotOnHypervisorMsg;
        this.val$completion = completion;
    }

    public void run(FlowTrigger trigger, Map data) {
        // val$completion fills the backup slot of $129$1, and trigger is what that callback
        // advances or fails.
        SharedBlockKvmBackend.access$32(this.this$0, this.val$msg.getVolume().getUuid(), this.val$msg.getVolume().getPrimaryStorageUuid(), this.val$msg.getHostUuid(), LvmlockdLockingType.SHARE, new SharedBlockKvmBackend$129$1(this, this.val$completion, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }
}
