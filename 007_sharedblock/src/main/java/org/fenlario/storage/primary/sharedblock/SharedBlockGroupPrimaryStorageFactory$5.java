/*
 * Flow step named delete-temporary-template that removes the temporary volume whose path the
 * create step recorded in the shared context. As a NoRollbackFlow it has no undo of its own. Its
 * callback moves the flow on whatever the reply says.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class SharedBlockGroupPrimaryStorageFactory$5 extends NoRollbackFlow {
   String __name__ = "delete-temporary-template";
   // $FF: synthetic field
   final SharedBlockGroupPrimaryStorageFactory factory;
   // $FF: synthetic field
   private final SharedBlockGroupPrimaryStorageFactory$1Context ctx;
   // $FF: synthetic field
   private final CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn;
   // $FF: synthetic field
   private final HypervisorType hvType;

   SharedBlockGroupPrimaryStorageFactory$5(SharedBlockGroupPrimaryStorageFactory factory, SharedBlockGroupPrimaryStorageFactory$1Context ctx, CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn, HypervisorType hvType) {
      this.factory = factory;
      this.ctx = ctx;
      this.paramIn = paramIn;
      this.hvType = hvType;
   }

   public void run(FlowTrigger trigger, Map data) {
      DeleteVolumeBitsOnPrimaryStorageMsg msg = new DeleteVolumeBitsOnPrimaryStorageMsg();
      // The path is read as found, with no null check, unlike the create step's rollback; the
      // delete goes to the storage.primary service picked by primary storage UUID.
      msg.setInstallPath(this.ctx.temporaryInstallPath);
      msg.setPrimaryStorageUuid(this.paramIn.getPrimaryStorageUuid());
      msg.setHypervisorType(this.hvType.toString());
      this.factory.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", this.paramIn.getPrimaryStorageUuid());
      // The trigger serves as the callback's backup, with an empty backup array, and is advanced
      // by the callback.
      this.factory.bus.send(msg, new SharedBlockGroupPrimaryStorageFactory$5$1(this, trigger, new AsyncBackup[0], trigger));
   }
}
