/*
 * Callback for the volume call made by the $135 flow step, passing its outcome straight to the
 * flow trigger. success goes through AsyncBackupAspect, then CompletionSingleCallAspect, to
 * trigger.next. fail goes through the same two aspects to trigger.fail. Unlike the shrink
 * callback, an error here fails the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$135$1
  extends Completion
{
  final SharedBlockKvmBackend$135 flow;
  private final FlowTrigger trigger;
  
  SharedBlockKvmBackend$135$1(SharedBlockKvmBackend$135 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    // Registers the enclosing flow's FutureCompletion as the async backup.
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    // Sets up thread context once the trigger is stored, before any callback can run.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this };
    // AjcClosure3 leads to success_aroundBody2, which adds the single-call guard around
    // success_aroundBody0.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$135$1$AjcClosure3(args));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this, errorCode };
    // AjcClosure7 leads to fail_aroundBody6, which hands AjcClosure5, and so fail_aroundBody4, to
    // CompletionSingleCallAspect.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$135$1$AjcClosure7(args));
  }
  
  static final void success_aroundBody0(SharedBlockKvmBackend$135$1 self)
  {
    self.trigger.next();
  }
  
  // guards the success body so the completion is called only once
  static final void success_aroundBody2(SharedBlockKvmBackend$135$1 self)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[] { self };
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$135$1$AjcClosure1(args));
  }
  
  static final void fail_aroundBody4(SharedBlockKvmBackend$135$1 self, ErrorCode errorCode)
  {
    // The error goes to the flow unchanged, so the flow's error handler receives it.
    self.trigger.fail(errorCode);
  }
  
  static final void fail_aroundBody6(SharedBlockKvmBackend$135$1 self, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[] { self, errorCode };
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$135$1$AjcClosure5(args));
  }
}
