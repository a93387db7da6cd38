/*
 * Completion callback for the download step in BlockPrimaryStorageBase$ImageCache$2$8. A finished
 * download ends in trigger.next() and a failed one in trigger.fail(errorCode), so the flow chain
 * either moves on or stops. Each public callback first runs the thread-context before advice and
 * then hands a closure to AsyncBackupAspect's around advice. The plain trigger calls sit in static
 * bodies, and the single-call guard wraps them. Those bodies take the completion as a parameter
 * because closures call them from outside an instance.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$ImageCache$2$8$1
  extends Completion
{
  final BlockPrimaryStorageBase$ImageCache$2$8 flow;
  /**
   * Trigger of the flow run that created this completion. The download step also passes the same
   * object to the Completion superclass as its backup.
   */
  private final FlowTrigger trigger;

  BlockPrimaryStorageBase$ImageCache$2$8$1(BlockPrimaryStorageBase$ImageCache$2$8 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    // woven advice: bind the thread context to this completion
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    // args holds only this because success carries no argument.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure3(args));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = errorCode;
    // Slot 1 carries the error code so that the innermost body can hand it on to trigger.fail.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure7(args));
  }

  static final void success_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$8$1 completion)
  {
    // Innermost success body: it only tells the chain to start its next step. Unlike the
    // conversion step's completion, it writes nothing to the shared data map.
    completion.trigger.next();
  }

  // guards against the completion being called more than once
  static final void success_aroundBody2(BlockPrimaryStorageBase$ImageCache$2$8$1 completion)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = completion;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure1(args));
  }

  static final void fail_aroundBody4(BlockPrimaryStorageBase$ImageCache$2$8$1 completion, ErrorCode errorCode)
  {
    // Innermost failure body: it passes the error code unchanged to the flow trigger.
    completion.trigger.fail(errorCode);
  }

  static final void fail_aroundBody6(BlockPrimaryStorageBase$ImageCache$2$8$1 completion, ErrorCode errorCode)
  {
    // Same single-call guard as success_aroundBody2, with the error code carried alongside the
    // completion.
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = completion;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure5(args));
  }
}
