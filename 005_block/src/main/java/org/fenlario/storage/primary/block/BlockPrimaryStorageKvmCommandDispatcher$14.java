/*
 * Bridges a PingAgentNoFailureRsp reply to another ReturnValueCompletion, handing the response
 * itself onward rather than only signalling success. A call to success or fail first applies the
 * thread-context before advice, then the async-backup around advice through closure 3 or closure
 * 7. Those closures' run methods call success_aroundBody2 or fail_aroundBody6. Each of these wraps
 * closure 1 or closure 5 in the single-call around advice, reaching the bodies that call the
 * wrapped completion.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageKvmCommandDispatcher$14 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp> {
  final BlockPrimaryStorageKvmCommandDispatcher dispatcher;
  /**
   * Declared with a raw type; the wrapped completion receives the same rsp object this callback
   * was given.
   */
  private final ReturnValueCompletion completion;

  BlockPrimaryStorageKvmCommandDispatcher$14(BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion returnValueCompletion) {
    super(asyncBackup, asyncBackups);
    this.dispatcher = blockPrimaryStorageKvmCommandDispatcher;
    this.completion = returnValueCompletion;
    // Runs once both fields are assigned, so the advice can read a complete instance.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  // Woven advice: set the thread context, then run through the async backup aspect.
  @Override
  public void success(BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp rsp) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    // Packs {this, rsp} as the closure state; the response is read back from index 1 when the
    // closure runs.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure3(new Object[]{this, rsp}));
  }

  @Override
  public void fail(ErrorCode errorCode) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    // Failure follows the same two outer layers as success, going through closure 7.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure7(new Object[]{this, errorCode}));
  }

  static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$14 self, BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp rsp) {
    // Reached only when all enclosing around advice proceeds; rsp, including a null value, is
    // passed on as is.
    self.completion.success(rsp);
  }

  // Guards the completion so that it is called only once.
  static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$14 closure, BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp rsp) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(closure, new BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure1(new Object[]{closure, rsp}));
  }

  static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$14 self, ErrorCode errorCode) {
    self.completion.fail(errorCode);
  }

  static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$14 closure, ErrorCode errorCode) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(closure, new BlockPrimaryStorageKvmCommandDispatcher$14$AjcClosure5(new Object[]{closure, errorCode}));
  }
}
