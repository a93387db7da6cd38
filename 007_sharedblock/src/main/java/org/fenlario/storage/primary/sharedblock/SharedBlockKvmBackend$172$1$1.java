/*
 * Completion for the _access$4 request made by SharedBlockKvmBackend$172$1. Both outcomes call
 * trigger.next(), so a failed request never stops the workflow and leaves only a warning.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;

class SharedBlockKvmBackend$172$1$1 extends Completion {
    private final FlowTrigger trigger;
    final SharedBlockKvmBackend$172$1 outer;
    private final CommitVolumeSnapshotOnHypervisorMsg msg;

    SharedBlockKvmBackend$172$1$1(SharedBlockKvmBackend$172$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, CommitVolumeSnapshotOnHypervisorMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.msg = msg;
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The warning names the destination snapshot's primary storage install path and the error
        // details, and it is the only trace the failure leaves.
        SharedBlockKvmBackend._access$1().warn(String.format("failed to activate new volume installpath %s: %s",
                msg.getDstSnapshot().getPrimaryStorageInstallPath(), errorCode.getDetails()));
        trigger.next();
    }
}
