/*
 * Completes a snapshot shrink step inside a workflow. On success it logs the old and new sizes and
 * writes the new size into the take-snapshot response. On failure it logs a warning with the
 * readable error details. In both cases it calls trigger.next(), so a failed shrink never stops
 * the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$145$1 extends ReturnValueCompletion<SharedBlockKvmCommands.ShrinkSnapshotRsp> {

    SharedBlockKvmBackend$145$1(SharedBlockKvmBackend$145 outer, AsyncBackup backup, AsyncBackup[] backups, KVMAgentCommands.TakeSnapshotCmd cmd, KVMAgentCommands.TakeSnapshotResponse response, FlowTrigger trigger) {
        this.outer = outer;
        this.cmd = cmd;
        this.rsp = response;
        this.trigger = trigger;
        super(backup, backups);
    }

    final SharedBlockKvmBackend$145 outer;

    private final KVMAgentCommands.TakeSnapshotCmd cmd;

    private final KVMAgentCommands.TakeSnapshotResponse rsp;

    private final FlowTrigger trigger;

    @Override
    public void success(SharedBlockKvmCommands.ShrinkSnapshotRsp returnValue) {
        SharedBlockKvmBackend._access$1().debug(String.format("successfully shrink sblk snapshot[%s] from %s to %s ", cmd.getVolumeInstallPath(), returnValue.oldSize, returnValue.size));
        // The response's size becomes the shrunk size only on this path.
        rsp.setSize(returnValue.size);
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SharedBlockKvmBackend._access$1().warn(String.format("shrink sblk snapshot[%s] failed:%n%s", cmd.getVolumeInstallPath(), errorCode.getReadableDetails()));
        // The flow continues instead of failing, so the snapshot result keeps the size it had
        // before the shrink was tried.
        trigger.next();
    }
}
