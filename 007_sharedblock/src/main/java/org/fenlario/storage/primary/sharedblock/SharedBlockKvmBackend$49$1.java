/*
 * Completion for an image cache built from a volume snapshot. On success it stores the whole cache
 * inventory in the prepared reply, answers the caller and advances the task chain. On failure it
 * passes the error code on and advances the chain. Each callback goes through a thread-context
 * before hook, an AsyncBackupAspect around hook and a CompletionSingleCallAspect around hook
 * before reaching success_aroundBody0 or fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;

class SharedBlockKvmBackend$49$1
  extends ReturnValueCompletion<ImageCacheInventory>
{
  final SharedBlockKvmBackend$49 task;
  /**
   * Reply prepared by the owning task; the success body sets its inventory, and the reply is never
   * sent on failure.
   */
  private final CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply;
  private final ReturnValueCompletion completion;
  /**
   * Chain of the running task; both the success and the fail body call next() so the chain can
   * move on.
   */
  private final SyncTaskChain chain;

  SharedBlockKvmBackend$49$1(SharedBlockKvmBackend$49 task, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply, ReturnValueCompletion completion, SyncTaskChain chain)
  {
    super(backup, backups);
    this.task = task;
    this.reply = reply;
    this.completion = completion;
    this.chain = chain;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success(ImageCacheInventory inv)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$49$1$AjcClosure3(new Object[] { this, inv }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$49$1$AjcClosure7(new Object[] { this, errorCode }));
  }
  
  static final void success_aroundBody0(SharedBlockKvmBackend$49$1 self, ImageCacheInventory inv)
  {
    // Unlike the volume variant, which copies only the size, the full inventory goes into the
    // reply here.
    self.reply.setInventory(inv);
    self.completion.success(self.reply);
    // Runs after the caller is answered, so the chain moves on only once the reply carries the
    // inventory.
    self.chain.next();
  }
  
  static final void success_aroundBody2(SharedBlockKvmBackend$49$1 self, ImageCacheInventory inventory)
  {
    // Middle layer reached through closure 3; it hands closure 1 to the single-call hook.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$49$1$AjcClosure1(new Object[] { self, inventory }));
  }
  
  static final void fail_aroundBody4(SharedBlockKvmBackend$49$1 self, ErrorCode errorCode)
  {
    // The caller gets only the error code; the prepared reply is dropped.
    self.completion.fail(errorCode);
    self.chain.next();
  }
  
  static final void fail_aroundBody6(SharedBlockKvmBackend$49$1 self, ErrorCode errorCode)
  {
    // Middle fail layer reached through closure 7; it hands closure 5 to the single-call hook.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$49$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}
