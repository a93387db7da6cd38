/*
 * Workflow step that performs the online merge of a snapshot into a volume on one host. run fills
 * a MergeVolumeSnapshotOnKvmMsg with the rebase flag, host, source snapshot and target volume. It
 * routes the message to the host service keyed by the host UUID and sends it on the backend's bus.
 * The reply callback then decides whether the flow continues or fails.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.MergeVolumeSnapshotOnKvmMsg;

class SharedBlockKvmBackend$39 extends NoRollbackFlow {
   String __name__;
   final SharedBlockKvmBackend this$0;
   private final boolean fullRebase;
   private final String hostUuid;
   private final VolumeSnapshotInventory from;
   private final VolumeInventory volume;
   private final Completion completion;

   SharedBlockKvmBackend$39(SharedBlockKvmBackend backend, String snapshotUuid, boolean fullRebase, String hostUuid, VolumeSnapshotInventory from, VolumeInventory volume, Completion completion) {
      this.this$0 = backend;
      this.fullRebase = fullRebase;
      this.hostUuid = hostUuid;
      this.from = from;
      this.volume = volume;
      this.completion = completion;
      super();
      // The name uses the snapshot UUID passed in, which is not kept as a field, for example
      // online-merge-volume-snapshot-<uuid>.
      this.__name__ = String.format("online-merge-volume-snapshot-%s", snapshotUuid);
   }

   public void run(final FlowTrigger trigger, Map data) {
      MergeVolumeSnapshotOnKvmMsg kmsg = new MergeVolumeSnapshotOnKvmMsg();
      kmsg.setFullRebase(this.fullRebase);
      kmsg.setHostUuid(this.hostUuid);
      kmsg.setFrom(this.from);
      kmsg.setTo(this.volume);
      // Routing is set before send, so the message goes to the service of the given host.
      this.this$0.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", this.hostUuid);
      this.this$0.bus.send(kmsg, new SharedBlockKvmBackend$39$1(this, this.completion, new AsyncBackup[0], trigger));
   }
}
