/*
 * Flow step named upload-to-backup-storage that copies the temporary volume made by the create
 * step from primary storage to backup storage. It first asks the backup storage service for an
 * install path with a blocking call, then sends the upload to primary storage asynchronously. The
 * reply callback records the backup path in ParamOut. Its rollback deletes the uploaded bits from
 * backup storage only when that path was recorded. It relies on the create step having set the
 * context's temporary install path beforehand.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathReply;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class SharedBlockGroupPrimaryStorageFactory$4 implements Flow {
   String __name__ = "upload-to-backup-storage";
   // $FF: synthetic field
   final SharedBlockGroupPrimaryStorageFactory factory;
   // $FF: synthetic field
   private final CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn;
   // $FF: synthetic field
   private final HypervisorType hvType;
   // $FF: synthetic field
   private final SharedBlockGroupPrimaryStorageFactory$1Context ctx;

   SharedBlockGroupPrimaryStorageFactory$4(SharedBlockGroupPrimaryStorageFactory factory, CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn, HypervisorType hvType, SharedBlockGroupPrimaryStorageFactory$1Context ctx) {
      this.factory = factory;
      this.paramIn = paramIn;
      this.hvType = hvType;
      this.ctx = ctx;
   }

   public void run(final FlowTrigger trigger, final Map data) {
      // Taken from the flow data by its class key; here it is only handed to the reply callback,
      // which fills in the backup path.
      CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut out = (CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut)data.get(CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut.class);
      BackupStorageAskInstallPathMsg ask = new BackupStorageAskInstallPathMsg();
      ask.setImageUuid(this.paramIn.getImage().getUuid());
      ask.setBackupStorageUuid(this.paramIn.getBackupStorageUuid());
      ask.setImageMediaType(this.paramIn.getImage().getMediaType());
      this.factory.bus.makeLocalServiceId(ask, "storage.backup");
      // Blocks until the install-path reply arrives; the request goes to the local storage.backup
      // service rather than one picked by resource UUID.
      MessageReply ar = this.factory.bus.call(ask);
      if (!ar.isSuccess()) {
         // No upload is sent in this case, and this step records no backup path.
         trigger.fail(ar.getError());
      } else {
         BackupStorageAskInstallPathReply askReply = (BackupStorageAskInstallPathReply)ar;
         String bsInstallPath = askReply.getInstallPath();
         UploadBitsToBackupStorageMsg msg = new UploadBitsToBackupStorageMsg();
         msg.setPrimaryStorageUuid(this.paramIn.getPrimaryStorageUuid());
         msg.setHypervisorType(this.hvType.toString());
         // The source is the temporary volume path written into the shared context by the create
         // step.
         msg.setPrimaryStorageInstallPath(this.ctx.temporaryInstallPath);
         msg.setBackupStorageUuid(this.paramIn.getBackupStorageUuid());
         msg.setBackupStorageInstallPath(bsInstallPath);
         // The upload goes to the storage.primary service picked by primary storage UUID, while
         // the rollback's delete is routed by backup storage UUID.
         this.factory.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", this.paramIn.getPrimaryStorageUuid());
         this.factory.bus.send(msg, new SharedBlockGroupPrimaryStorageFactory$4$1(this, trigger, new AsyncBackup[0], trigger, out));
      }
   }

   public void rollback(FlowRollback trigger, Map data) {
      CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut out = (CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut)data.get(CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut.class);
      // Checks the path the reply callback recorded, so nothing is deleted when no upload reply
      // succeeded.
      if (out.getBackupStorageInstallPath() != null) {
         DeleteBitsOnBackupStorageMsg msg = new DeleteBitsOnBackupStorageMsg();
         msg.setInstallPath(out.getBackupStorageInstallPath());
         msg.setBackupStorageUuid(this.paramIn.getBackupStorageUuid());
         this.factory.bus.makeTargetServiceIdByResourceUuid(msg, "storage.backup", this.paramIn.getBackupStorageUuid());
         // Sent without waiting for a reply; the rollback continues at once.
         this.factory.bus.send(msg);
      }

      trigger.rollback();
   }
}
