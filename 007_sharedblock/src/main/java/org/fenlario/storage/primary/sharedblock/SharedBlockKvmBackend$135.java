/*
 * Flow step with no rollback that decides whether to act on the new volume from a snapshot. It
 * looks up the message's VM. If the VM is running or paused, the step continues at once. Otherwise
 * it calls access$25 on the new volume and leaves next or fail to the callback in $135$1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$135
  extends NoRollbackFlow
{
  String __name__ = "deactivate new volume";
  final SharedBlockKvmBackend backend;
  private final TakeSnapshotOnHypervisorMsg msg;
  private final KVMAgentCommands.TakeSnapshotResponse rsp;
  private final FutureCompletion completion;
  
  SharedBlockKvmBackend$135(SharedBlockKvmBackend backend, TakeSnapshotOnHypervisorMsg msg, KVMAgentCommands.TakeSnapshotResponse rsp, FutureCompletion completion)
  {
    this.backend = backend;
    this.msg = msg;
    this.rsp = rsp;
    this.completion = completion;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    // Stays null when the message has no VM uuid or no VM row matches, which leads to the else
    // branch.
    VmInstanceVO vm = null;
    
    if (this.msg.getVmUuid() != null) {
      vm = (VmInstanceVO)Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, this.msg.getVmUuid()).find();
    }
    // a running or paused vm still uses the new volume, so it stays active
    if ((vm != null) && ((vm.getState().equals(VmInstanceState.Running)) || (vm.getState().equals(VmInstanceState.Paused)))) {
      trigger.next();
    }
    else
    {
      // The response gives an absolute path, which is converted to install-path form before use.
      String installPath = SharedBlockKvmBackend.convertAbsolutePathToInstall(this.rsp.getNewVolumeInstallPath());
      // Arguments are the install path, the primary storage uuid, the host uuid, locking type NULL
      // and false. The callback keeps the FutureCompletion as its backup.
      SharedBlockKvmBackend.access$25(this.backend, installPath, this.msg.getVolume().getPrimaryStorageUuid(), this.msg.getHostUuid(), LvmlockdLockingType.NULL, false, new SharedBlockKvmBackend$135$1(this, this.completion, new AsyncBackup[0], trigger));
    }
  }
}
