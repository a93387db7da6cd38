/*
 * Wraps a plain Completion as a ReturnValueCompletion of AgentRsp, using the same layering as the
 * $12 callback. A call to success or fail sets the thread context, then passes through the
 * async-backup around advice via closure 3 or closure 7. Next it passes through the single-call
 * around advice via closure 1 or closure 5. The innermost bodies then call the wrapped completion.
 * Each $13 closure stores {this, argument} and calls back into these static bodies.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageKvmCommandDispatcher$13 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.AgentRsp> {
  final BlockPrimaryStorageKvmCommandDispatcher dispatcher;
  /**
   * Takes no value, so success reports completion without handing on the AgentRsp.
   */
  private final Completion completion;

  BlockPrimaryStorageKvmCommandDispatcher$13(BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
    super(asyncBackup, asyncBackups);
    this.dispatcher = blockPrimaryStorageKvmCommandDispatcher;
    this.completion = completion;
    // Called last in the constructor, so the advice sees both fields already set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  // Woven advice: set the thread context, then run through the async backup aspect.
  @Override
  public void success(BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    // The array {this, rsp} becomes the closure state; closure 3 later reads rsp from index 1.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure3(new Object[]{this, rsp}));
  }

  @Override
  public void fail(ErrorCode errorCode) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure7(new Object[]{this, errorCode}));
  }

  static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$13 self, BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp) {
    // The rsp argument is not forwarded, so even a null rsp still yields success.
    self.completion.success();
  }

  // Guards the completion so that it is called only once.
  static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$13 closure, BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(closure, new BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure1(new Object[]{closure, rsp}));
  }

  static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$13 self, ErrorCode errorCode) {
    // Innermost failure step; the ErrorCode passes through every layer unchanged.
    self.completion.fail(errorCode);
  }

  static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$13 closure, ErrorCode errorCode) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(closure, new BlockPrimaryStorageKvmCommandDispatcher$13$AjcClosure5(new Object[]{closure, errorCode}));
  }
}
