/*
 * Relays an image cache result or an error code to a stored completion, sending each call through
 * a fixed order of aspect hooks. success and fail each call a thread-context before hook, then
 * hand a closure to an AsyncBackupAspect around hook. That closure leads to success_aroundBody2 or
 * fail_aroundBody6, which wrap a second closure in a CompletionSingleCallAspect around hook. Only
 * that second closure reaches success_aroundBody0 or fail_aroundBody4, which call the stored
 * completion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ImageCacheInventory;

// Forwards the image cache result to the caller's completion through the woven aspects
class SharedBlockKvmBackend$47
  extends ReturnValueCompletion<ImageCacheInventory>
{
  final SharedBlockKvmBackend backend;
  /**
   * Target of every forwarded success or fail; set once in the constructor and read only by the
   * innermost bodies.
   */
  private final ReturnValueCompletion completion;

  SharedBlockKvmBackend$47(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion)
  {
    super(backup, backups);
    this.backend = backend;
    this.completion = completion;
    // Runs after every field is assigned, so the HasThreadContextAspect hook sees a fully built
    // instance.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void success(ImageCacheInventory cache)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    // The closure holds this in slot 0 and the cache in slot 1 of its state array; the around hook
    // decides whether and when the body runs.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$47$AjcClosure3(new Object[] { this, cache }));
  }

  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$47$AjcClosure7(new Object[] { this, errorCode }));
  }

  static final void success_aroundBody0(SharedBlockKvmBackend$47 self, ImageCacheInventory cache)
  {
    // Innermost success step, reached only through the single-call hook; the cache is passed on
    // unchanged.
    self.completion.success(cache);
  }

  static final void success_aroundBody2(SharedBlockKvmBackend$47 self, ImageCacheInventory inventory)
  {
    // Middle layer: the AsyncBackupAspect closure lands here, and this puts the next closure under
    // the CompletionSingleCallAspect hook.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$47$AjcClosure1(new Object[] { self, inventory }));
  }

  static final void fail_aroundBody4(SharedBlockKvmBackend$47 self, ErrorCode errorCode)
  {
    self.completion.fail(errorCode);
  }

  static final void fail_aroundBody6(SharedBlockKvmBackend$47 self, ErrorCode errorCode)
  {
    // Same middle layer for failures, leading on to fail_aroundBody4.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$47$AjcClosure5(new Object[] { self, errorCode }));
  }
}
