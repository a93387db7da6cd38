/*
 * Completion for the volume-size sync step: success moves the flow on with trigger.next(), and
 * fail stops it with trigger.fail and the given error code. Each public callback first runs the
 * thread-context before-advice and then the AsyncBackup around-advice. That advice's closure leads
 * into the CompletionSingleCallAspect around-advice, and only that inner closure reaches the body
 * method that touches the trigger. The constructor hands the new instance to the
 * HasThreadContextAspect after-advice before either callback can run.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$46$1
  extends Completion
{
  final CdpBackupStorageManagerImpl$46 flow;
  /**
   * The running flow's trigger; only the two body methods use it, to advance or to abort.
   */
  private final FlowTrigger trigger;

  CdpBackupStorageManagerImpl$46$1(CdpBackupStorageManagerImpl$46 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CdpBackupStorageManagerImpl$46$1$AjcClosure3(new Object[] { this }));
  }

  @Override
  public void fail(ErrorCode errorCode)
  {
    ErrorCode code = errorCode;
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    // The error code is stored in slot 1 of the closure state, so it passes through both closures
    // and reaches fail_aroundBody4 unchanged.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CdpBackupStorageManagerImpl$46$1$AjcClosure7(new Object[] { this, code }));
  }

  // actual success body, reached through the single-call aspect
  static final void success_aroundBody0(CdpBackupStorageManagerImpl$46$1 self)
  {
    self.trigger.next();
  }

  /**
   * Runs inside the AsyncBackup advice and wraps the real body in the single-call advice, so
   * success_aroundBody0 runs only if that advice proceeds.
   */
  static final void success_aroundBody2(CdpBackupStorageManagerImpl$46$1 completion)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new CdpBackupStorageManagerImpl$46$1$AjcClosure1(new Object[] { completion }));
  }

  // actual fail body, reached through the single-call aspect
  static final void fail_aroundBody4(CdpBackupStorageManagerImpl$46$1 self, ErrorCode errorCode)
  {
    self.trigger.fail(errorCode);
  }

  /**
   * Same layering as the success path: the single-call advice decides whether AjcClosure5 proceeds
   * to fail_aroundBody4.
   */
  static final void fail_aroundBody6(CdpBackupStorageManagerImpl$46$1 completion, ErrorCode code)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new CdpBackupStorageManagerImpl$46$1$AjcClosure5(new Object[] { completion, code }));
  }
}
