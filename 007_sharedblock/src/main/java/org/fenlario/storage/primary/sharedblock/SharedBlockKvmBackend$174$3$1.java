/*
 * Completion for deactivating the destination snapshot's install path. Both callbacks end in
 * trigger.next(), so this step never fails the commit flow. A failure leaves only a warning that
 * names the path and the error details.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;

class SharedBlockKvmBackend$174$3$1 extends Completion {
    SharedBlockKvmBackend$174$3$1(SharedBlockKvmBackend$174$3 parent, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger, CommitVolumeSnapshotOnPrimaryStorageMsg msg) {
        outer = parent;
        this.trigger = trigger;
        this.msg = msg;
        super(backup, backups);
    }

    final SharedBlockKvmBackend$174$3 outer;
    
    private final FlowTrigger trigger;
    
    /**
     * Held only so the warning can name the destination snapshot's install path.
     */
    private final CommitVolumeSnapshotOnPrimaryStorageMsg msg;

    @Override
    public void success() {
        trigger.next();
    }

    // a failed deactivation is only logged; the chain goes on
    @Override
    public void fail(ErrorCode errorCode) {
        SharedBlockKvmBackend._access$1().warn(String.format("deactive installPath %s failed, because %s",
                msg.getDstSnapshot().getPrimaryStorageInstallPath(), errorCode.getDetails()));
        trigger.next();
    }
}
