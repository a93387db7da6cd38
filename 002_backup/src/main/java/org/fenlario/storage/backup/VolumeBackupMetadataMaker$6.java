/*
 * Completion for merging volume backup metadata into an image store. On success it logs the merged
 * backup UUIDs, then removes the NO_METADATA system tag for this image store from each of those
 * backups. On failure it only logs, so the tags stay in place. Each callback passes through the
 * thread-context before advice, then the AsyncBackupAspect around advice, then the
 * CompletionSingleCallAspect around advice, before the closures reach aroundBody0 or aroundBody4.
 * The body runs only if both around advices proceed.
 */
package org.fenlario.storage.backup;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupSystemTag;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.vo.ResourceVO;

class VolumeBackupMetadataMaker$6 extends ReturnValueCompletion<VolumeBackupMetadataMaker.MergeVolumeBackupMetadataRsp> {
   final VolumeBackupMetadataMaker maker;
   /**
    * The success path iterates this collection twice, once to log the UUIDs and once to delete
    * tags, so it must support repeated iteration.
    */
   private final Collection<VolumeBackupVO> volumeBackups;
   /**
    * Used both in log text and as the bsUuid value of the NO_METADATA tag, which ties the tag
    * removal to this one image store.
    */
   private final String bsUuid;

   VolumeBackupMetadataMaker$6(VolumeBackupMetadataMaker maker, AsyncBackup backup, AsyncBackup[] backups, Collection<VolumeBackupVO> volumeBackups, String bsUuid) {
      this.maker = maker;
      this.volumeBackups = volumeBackups;
      this.bsUuid = bsUuid;
      super(backup, backups);
      // The after advice runs once the fields and the superclass are initialised.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(VolumeBackupMetadataMaker.MergeVolumeBackupMetadataRsp rsp) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // Index 1 must hold the response, because the closures read state[1] as the response type.
      Object[] args = new Object[]{this, rsp};
      VolumeBackupMetadataMaker$6$AjcClosure3 closure = new VolumeBackupMetadataMaker$6$AjcClosure3(args);
      // If the advice proceeds, AjcClosure3 calls success_aroundBody2, which adds the single-call
      // layer before the body.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] args = new Object[]{this, errorCode};
      VolumeBackupMetadataMaker$6$AjcClosure7 closure = new VolumeBackupMetadataMaker$6$AjcClosure7(args);
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
   }

   // actual body of success(): the merged backups now have metadata, so their NO_METADATA tag goes
   static final void success_aroundBody0(VolumeBackupMetadataMaker$6 self, VolumeBackupMetadataMaker.MergeVolumeBackupMetadataRsp rsp) {
      // UUIDs come from ResourceVO::getUuid. With an empty collection the log shows [] and the
      // loop below deletes nothing.
      VolumeBackupMetadataMaker.logger.debug(String.format("succeed to merge backups[uuids: %s] to image store[uuid: %s]", self.volumeBackups.stream().map(ResourceVO::getUuid).collect(Collectors.toList()), self.bsUuid));
      // The tag is built once, from a map whose only key is bsUuid, so NO_METADATA tags for other
      // image stores are not matched.
      String tag = VolumeBackupSystemTag.NO_METADATA.instantiateTag(Collections.singletonMap("bsUuid", self.bsUuid));
      self.volumeBackups.forEach((backup) -> {
         // The resource type passed is VolumeBackupVO.class.getSimpleName(), which is
         // "VolumeBackupVO". One delete call is made per backup, in the collection's iteration
         // order.
         self.maker.tagMgr.deleteSystemTag(tag, backup.getUuid(), VolumeBackupVO.class.getSimpleName(), false);
      });
   }

   /**
    * Middle layer of the success path: the CompletionSingleCallAspect advice gets this object, and
    * AjcClosure1 leads it to success_aroundBody0.
    */
   static final void success_aroundBody2(VolumeBackupMetadataMaker$6 self, VolumeBackupMetadataMaker.MergeVolumeBackupMetadataRsp rsp) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{self, rsp};
      VolumeBackupMetadataMaker$6$AjcClosure1 closure = new VolumeBackupMetadataMaker$6$AjcClosure1(args);
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, closure);
   }

   // actual body of fail(), reached through the aspect closures
   static final void fail_aroundBody4(VolumeBackupMetadataMaker$6 self, ErrorCode errorCode) {
      // Logged at debug level and nothing else is done, so each backup keeps its NO_METADATA tag
      // for this image store. The errorCode argument is not logged.
      VolumeBackupMetadataMaker.logger.debug(String.format("fail to merge backups[uuids: %s] to image store[uuid: %s]", self.volumeBackups.stream().map(ResourceVO::getUuid).collect(Collectors.toList()), self.bsUuid));
   }

   /**
    * Middle layer of the fail path, which mirrors success_aroundBody2. AjcClosure5 leads it to
    * fail_aroundBody4.
    */
   static final void fail_aroundBody6(VolumeBackupMetadataMaker$6 self, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{self, errorCode};
      VolumeBackupMetadataMaker$6$AjcClosure5 closure = new VolumeBackupMetadataMaker$6$AjcClosure5(args);
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, closure);
   }
}
