/*
 * Handles the reply to the upload of the temporary volume's bits to backup storage within the
 * upload-to-backup-storage flow. A failed reply fails the flow trigger. A successful one records
 * the backup storage install path in ParamOut and moves the flow on. The reply is handled inside
 * thread-context and AsyncBackupAspect advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class SharedBlockGroupPrimaryStorageFactory$4$1 extends CloudBusCallBack {
   // $FF: synthetic field
   final SharedBlockGroupPrimaryStorageFactory$4 flow;
   // $FF: synthetic field
   private final FlowTrigger trigger;
   // $FF: synthetic field
   private final CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut out;

   SharedBlockGroupPrimaryStorageFactory$4$1(SharedBlockGroupPrimaryStorageFactory$4 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut out) {
      super(backup, backups);
      this.flow = flow;
      this.trigger = trigger;
      this.out = out;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Index 0 carries this callback and index 1 the reply, the positions the closure reads.
      Object[] args = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockGroupPrimaryStorageFactory$4$1$AjcClosure1(args));
   }

   static final void run_aroundBody0(SharedBlockGroupPrimaryStorageFactory$4$1 self, MessageReply reply) {
      if (!reply.isSuccess()) {
         self.trigger.fail(reply.getError());
      } else {
         UploadBitsToBackupStorageReply r = (UploadBitsToBackupStorageReply)reply.castReply();
         // Recording the path here is what lets the flow's rollback find and delete the uploaded
         // bits; on a failed reply nothing is recorded, so that rollback sends no delete.
         self.out.setBackupStorageInstallPath(r.getBackupStorageInstallPath());
         self.trigger.next();
      }

   }
}
