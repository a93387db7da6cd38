/*
 * Handles the reply to the request that creates a temporary volume from a snapshot, as the
 * callback of the create-temporary-template flow. On failure it fails the flow trigger. On success
 * it records the volume's install path in the shared context and its sizes in the ParamOut taken
 * from the flow data, then moves the flow on. Thread-context and AsyncBackupAspect advice wrap the
 * handling, as in the other reply callbacks.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class SharedBlockGroupPrimaryStorageFactory$3$1 extends CloudBusCallBack {
   // $FF: synthetic field
   final SharedBlockGroupPrimaryStorageFactory$3 flow;
   // $FF: synthetic field
   private final FlowTrigger trigger;
   // $FF: synthetic field
   private final Map data;
   // $FF: synthetic field
   private final SharedBlockGroupPrimaryStorageFactory$1Context ctx;

   SharedBlockGroupPrimaryStorageFactory$3$1(SharedBlockGroupPrimaryStorageFactory$3 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, Map data, SharedBlockGroupPrimaryStorageFactory$1Context ctx) {
      super(backup, backups);
      this.flow = flow;
      this.trigger = trigger;
      this.data = data;
      this.ctx = ctx;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void run(MessageReply reply) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[]{this, reply};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SharedBlockGroupPrimaryStorageFactory$3$1$AjcClosure1(args));
   }

   static final void run_aroundBody0(SharedBlockGroupPrimaryStorageFactory$3$1 self, MessageReply reply) {
      if (!reply.isSuccess()) {
         // The context path is left null here, so the flow's rollback skips deleting any temporary
         // volume.
         self.trigger.fail(reply.getError());
      } else {
         // The flow data must hold a ParamOut keyed by its class; the size and actual size from
         // the reply are copied into it unchanged.
         CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut paramOut = (CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut)self.data.get(CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut.class);
         CreateTemporaryVolumeFromSnapshotReply ar = (CreateTemporaryVolumeFromSnapshotReply)reply.castReply();
         // Stored before next() is called, so the later upload and delete flows and this flow's
         // rollback can find the temporary volume.
         self.ctx.temporaryInstallPath = ar.getInstallPath();
         paramOut.setSize(ar.getSize());
         paramOut.setActualSize(ar.getActualSize());
         self.trigger.next();
      }

   }
}
