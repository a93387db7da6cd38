/*
 * Workflow step that asks the agent on one host to extend a target volume for an online snapshot
 * merge. run builds an ExtendMergeTargetCmd from the captured volume, source path and rebase flag.
 * It sends the command to the host through the backend's Do helper. The completion in
 * SharedBlockKvmBackend$38$1 then advances the trigger on either outcome.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$38 extends NoRollbackFlow {
   String __name__;
   final SharedBlockKvmBackend this$0;
   private final boolean fullRebase;
   private final String srcPath;
   private final VolumeInventory volume;
   private final String hostUuid;
   private final Completion completion;

   SharedBlockKvmBackend$38(SharedBlockKvmBackend backend, VolumeInventory volume, boolean fullRebase, String srcPath, String hostUuid, Completion completion) {
      this.this$0 = backend;
      this.volume = volume;
      this.fullRebase = fullRebase;
      this.srcPath = srcPath;
      this.hostUuid = hostUuid;
      this.completion = completion;
      super();
      // The step name carries the volume UUID, for example
      // extend-online-merge-target-volume-<uuid>.
      this.__name__ = String.format("extend-online-merge-target-volume-%s", volume.getUuid());
   }

   public void run(final FlowTrigger trigger, Map data) {
      // The command is filled fresh on each run from the fields captured at construction.
      final SharedBlockKvmCommands.ExtendMergeTargetCmd cmd = new SharedBlockKvmCommands.ExtendMergeTargetCmd();
      cmd.fullRebase = this.fullRebase;
      cmd.srcPath = this.srcPath;
      cmd.destPath = this.volume.getInstallPath();
      // vgUuid takes the volume's primary storage UUID, so the volume group is identified by that
      // storage.
      cmd.vgUuid = this.volume.getPrimaryStorageUuid();
      cmd.volumeUuid = this.volume.getUuid();
      // the flow goes on whether or not extending the target succeeds
      this.this$0.new Do(this.hostUuid).go("/sharedblock/snapshot/extendmergetarget", cmd, new SharedBlockKvmBackend$38$1(this, this.completion, new AsyncBackup[0], trigger));
   }
}
