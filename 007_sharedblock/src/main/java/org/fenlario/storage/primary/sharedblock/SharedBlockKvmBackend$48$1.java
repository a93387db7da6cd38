/*
 * Completion for the image cache download started by the volume-to-image-cache chain task. On
 * success it copies the cache size into the prepared reply, answers the caller and advances the
 * task chain. On failure it passes the error code on and advances the chain. Each callback goes
 * through a thread-context before hook, an AsyncBackupAspect around hook and a
 * CompletionSingleCallAspect around hook before reaching success_aroundBody0 or fail_aroundBody4.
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
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;

class SharedBlockKvmBackend$48$1
  extends ReturnValueCompletion<ImageCacheInventory>
{
  final SharedBlockKvmBackend$48 task;
  /**
   * Reply built by the task before the download started; only its actual size is filled in here.
   */
  private final CreateImageCacheFromVolumeOnPrimaryStorageReply reply;
  private final ReturnValueCompletion completion;
  /**
   * Chain of the running task; both the success and the fail body call next() on it so the chain
   * can move on.
   */
  private final SyncTaskChain chain;

  SharedBlockKvmBackend$48$1(SharedBlockKvmBackend$48 task, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeOnPrimaryStorageReply reply, ReturnValueCompletion completion, SyncTaskChain chain)
  {
    super(backup, backups);
    this.task = task;
    this.reply = reply;
    this.completion = completion;
    this.chain = chain;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success(ImageCacheInventory cache)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$48$1$AjcClosure3(new Object[] { this, cache }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$48$1$AjcClosure7(new Object[] { this, errorCode }));
  }
  
  static final void success_aroundBody0(SharedBlockKvmBackend$48$1 self, ImageCacheInventory cache)
  {
    // Example: an inventory whose size is 1073741824 sets the reply's actual size to 1073741824;
    // nothing else from the inventory is copied.
    self.reply.setActualSize(cache.getSize());
    self.completion.success(self.reply);
    // Called only after the caller has been answered, so the chain moves on once the reply is
    // complete.
    self.chain.next();
  }
  
  static final void success_aroundBody2(SharedBlockKvmBackend$48$1 self, ImageCacheInventory inventory)
  {
    // Middle layer reached through closure 3; it hands closure 1 to the single-call hook.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$48$1$AjcClosure1(new Object[] { self, inventory }));
  }
  
  static final void fail_aroundBody4(SharedBlockKvmBackend$48$1 self, ErrorCode errorCode)
  {
    // The prepared reply is not sent on failure; the caller gets only the error code.
    self.completion.fail(errorCode);
    self.chain.next();
  }
  
  static final void fail_aroundBody6(SharedBlockKvmBackend$48$1 self, ErrorCode errorCode)
  {
    // Middle fail layer reached through closure 7; it hands closure 5 to the single-call hook.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$48$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}
