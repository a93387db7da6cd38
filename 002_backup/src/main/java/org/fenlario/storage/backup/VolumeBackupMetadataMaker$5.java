/*
 * Completion for deleting volume backup metadata from an image store. Both outcomes end in a log
 * line only: success logs at debug level and failure at warn level, each naming the backup UUIDs
 * and the image store UUID. Nothing is passed on to another completion. Each callback runs the
 * thread-context before advice, then the AsyncBackupAspect around advice, then the
 * CompletionSingleCallAspect around advice, before reaching its aroundBody0 or aroundBody4 body
 * through the closures.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupMetadataMaker$5 extends ReturnValueCompletion<VolumeBackupMetadataMaker.DeleteVolumeBackupMetadataRsp> {
   final VolumeBackupMetadataMaker maker;
   /**
    * Raw list used only for formatting log messages, so its toString decides how the UUIDs appear.
    */
   private final List backupUuids;
   private final String bsUuid;

   VolumeBackupMetadataMaker$5(VolumeBackupMetadataMaker maker, AsyncBackup backup, AsyncBackup[] backups, List backupUuids, String bsUuid) {
      this.maker = maker;
      this.backupUuids = backupUuids;
      this.bsUuid = bsUuid;
      super(backup, backups);
      // The after advice runs once the fields and the superclass are set up, so it sees the
      // finished object.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(VolumeBackupMetadataMaker.DeleteVolumeBackupMetadataRsp rsp) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Index 0 must be this and index 1 the response, because the closures cast state[1] to the
      // response type.
      Object[] args = new Object[]{this, rsp};
      VolumeBackupMetadataMaker$5$AjcClosure3 closure = new VolumeBackupMetadataMaker$5$AjcClosure3(args);
      // If the around advice proceeds, AjcClosure3 calls success_aroundBody2, which wraps the body
      // in the single-call advice.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[]{this, errorCode};
      VolumeBackupMetadataMaker$5$AjcClosure7 closure = new VolumeBackupMetadataMaker$5$AjcClosure7(args);
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
   }

   // actual body of success(), reached through the aspect closures
   static final void success_aroundBody0(VolumeBackupMetadataMaker$5 self, VolumeBackupMetadataMaker.DeleteVolumeBackupMetadataRsp rsp) {
      // For example, backupUuids [a, b] and bsUuid x give "succeed to delete backups[uuids: [a,
      // b]] from image store[uuid: x]". The response itself is not read.
      VolumeBackupMetadataMaker.logger.debug(String.format("succeed to delete backups[uuids: %s] from image store[uuid: %s]", self.backupUuids, self.bsUuid));
   }

   /**
    * Middle layer of the success path: the CompletionSingleCallAspect advice gets this object, and
    * AjcClosure1 leads it to success_aroundBody0.
    */
   static final void success_aroundBody2(VolumeBackupMetadataMaker$5 self, VolumeBackupMetadataMaker.DeleteVolumeBackupMetadataRsp rsp) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{self, rsp};
      VolumeBackupMetadataMaker$5$AjcClosure1 closure = new VolumeBackupMetadataMaker$5$AjcClosure1(args);
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, closure);
   }

   // actual body of fail(), reached through the aspect closures
   static final void fail_aroundBody4(VolumeBackupMetadataMaker$5 self, ErrorCode errorCode) {
      // Logged at warn level with the same identifiers as the success message. The errorCode
      // argument is not included in the text.
      VolumeBackupMetadataMaker.logger.warn(String.format("fail to delete backups[uuids: %s] from image store[uuid: %s]", self.backupUuids, self.bsUuid));
   }

   /**
    * Middle layer of the fail path, which mirrors success_aroundBody2. AjcClosure5 leads it to
    * fail_aroundBody4.
    */
   static final void fail_aroundBody6(VolumeBackupMetadataMaker$5 self, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{self, errorCode};
      VolumeBackupMetadataMaker$5$AjcClosure5 closure = new VolumeBackupMetadataMaker$5$AjcClosure5(args);
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, closure);
   }
}
