/*
 * Flow step named create-temporary-template: asks the primary storage service to create a
 * temporary volume from the given snapshot. The reply callback then stores the resulting install
 * path in the shared context. Its rollback deletes that volume only when a path was recorded, so a
 * step that failed before recording one rolls back without any delete.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class SharedBlockGroupPrimaryStorageFactory$3 implements Flow {
   String __name__ = "create-temporary-template";
   // $FF: synthetic field
   final SharedBlockGroupPrimaryStorageFactory factory;
   // $FF: synthetic field
   private final HypervisorType hvType;
   // $FF: synthetic field
   private final CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn;
   // $FF: synthetic field
   private final SharedBlockGroupPrimaryStorageFactory$1Context ctx;

   SharedBlockGroupPrimaryStorageFactory$3(SharedBlockGroupPrimaryStorageFactory factory, HypervisorType hvType, CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn, SharedBlockGroupPrimaryStorageFactory$1Context ctx) {
      this.factory = factory;
      this.hvType = hvType;
      this.paramIn = paramIn;
      this.ctx = ctx;
   }

   public void run(final FlowTrigger trigger, final Map data) {
      CreateTemporaryVolumeFromSnapshotMsg msg = new CreateTemporaryVolumeFromSnapshotMsg();
      msg.setHypervisorType(this.hvType.toString());
      msg.setPrimaryStorageUuid(this.paramIn.getPrimaryStorageUuid());
      // The image UUID is reused as the temporary volume's UUID.
      msg.setTemporaryVolumeUuid(this.paramIn.getImage().getUuid());
      msg.setSnapshot(this.paramIn.getSnapshot());
      // Routed to the storage.primary service chosen by the primary storage UUID, the same routing
      // the rollback's delete uses.
      this.factory.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", this.paramIn.getPrimaryStorageUuid());
      // The trigger is passed both as the callback's backup, with no extra backups, and as the
      // trigger it advances or fails.
      this.factory.bus.send(msg, new SharedBlockGroupPrimaryStorageFactory$3$1(this, trigger, new AsyncBackup[0], trigger, data, this.ctx));
   }

   public void rollback(FlowRollback trigger, Map data) {
      if (this.ctx.temporaryInstallPath != null) {
         DeleteVolumeBitsOnPrimaryStorageMsg msg = new DeleteVolumeBitsOnPrimaryStorageMsg();
         msg.setHypervisorType(this.hvType.toString());
         msg.setPrimaryStorageUuid(this.paramIn.getPrimaryStorageUuid());
         msg.setInstallPath(this.ctx.temporaryInstallPath);
         this.factory.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", this.paramIn.getPrimaryStorageUuid());
         // Sent without a callback, so the rollback goes on at once and a failed delete is not
         // reported.
         this.factory.bus.send(msg);
      }

      trigger.rollback();
   }
}
