/*
 * Flow step that may shrink a non-full snapshot through the host agent, with no rollback. run
 * either calls next at once or sends the shrink command and leaves the next call to the callback
 * in $134$1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$134
  extends NoRollbackFlow
{
  String __name__ = "shrink-snapShot";
  final SharedBlockKvmBackend backend;
  private final KVMAgentCommands.TakeSnapshotCmd cmd;
  private final TakeSnapshotOnHypervisorMsg msg;
  private final FutureCompletion completion;
  private final KVMAgentCommands.TakeSnapshotResponse rsp;
  
  SharedBlockKvmBackend$134(SharedBlockKvmBackend backend, KVMAgentCommands.TakeSnapshotCmd cmd, TakeSnapshotOnHypervisorMsg msg, FutureCompletion completion, KVMAgentCommands.TakeSnapshotResponse rsp)
  {
    this.backend = backend;
    this.cmd = cmd;
    this.msg = msg;
    this.completion = completion;
    this.rsp = rsp;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    // Shrinking happens only when SHRINK_SNAPSHOT is true and the snapshot is not full; e.g.
    // config false, or a full snapshot, goes straight to next.
    if ((!SharedBlockGlobalConfig.SHRINK_SNAPSHOT.value(Boolean.class).booleanValue()) || (this.cmd.isFullSnapshot())) {
      trigger.next();
    } else {
      SharedBlockKvmCommands.ShrinkSnapshotCmd shrinkCmd = new SharedBlockKvmCommands.ShrinkSnapshotCmd();
      shrinkCmd.installPath = this.cmd.getVolumeInstallPath();
      // The volume group uuid is taken from the volume's primary storage uuid.
      shrinkCmd.vgUuid = this.msg.getVolume().getPrimaryStorageUuid();
      // Sends the command to "/sharedblock/snapshot/shrink" on the message's host, with the
      // FutureCompletion as the callback's async backup.
      this.backend.new Do(this.msg.getHostUuid()).go("/sharedblock/snapshot/shrink", shrinkCmd, SharedBlockKvmCommands.ShrinkSnapshotRsp.class, new SharedBlockKvmBackend$134$1(this, this.completion, new AsyncBackup[0], this.cmd, this.rsp, trigger));
    }
  }
}
