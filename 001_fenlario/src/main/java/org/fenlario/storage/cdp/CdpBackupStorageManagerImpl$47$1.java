/*
 * Completion for the mirror-target preparation step, which receives a CdpVolumeMap result. On
 * success the map is stored in slot 0 of the tasks array, the slot that the take-volumes-mirror
 * step reads, and the flow advances. On failure the trigger is failed with the error code. Each
 * callback runs the thread-context before-advice and then the AsyncBackup around-advice, whose
 * closure applies the single-call around-advice before the body is reached. The constructor passes
 * the instance to the HasThreadContextAspect after-advice.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$47$1
  extends ReturnValueCompletion<CdpVolumeMap>
{
  final CdpBackupStorageManagerImpl$47 flow;
  /**
   * Hand-off holder written only in success_aroundBody0; it must have at least one element, or the
   * store at index 0 throws ArrayIndexOutOfBoundsException.
   */
  private final CdpVolumeMap[] tasks;
  private final FlowTrigger trigger;

  CdpBackupStorageManagerImpl$47$1(CdpBackupStorageManagerImpl$47 flow, AsyncBackup backup, AsyncBackup[] backups, CdpVolumeMap[] tasks, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.tasks = tasks;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void success(CdpVolumeMap info)
  {
    CdpVolumeMap map = info;
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    // The map goes into slot 1 of the closure state, and AjcClosure3 and then AjcClosure1 carry it
    // down to success_aroundBody0.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CdpBackupStorageManagerImpl$47$1$AjcClosure3(new Object[] { this, map }));
  }

  @Override
  public void fail(ErrorCode errorCode)
  {
    ErrorCode code = errorCode;
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CdpBackupStorageManagerImpl$47$1$AjcClosure7(new Object[] { this, code }));
  }

  // actual success body: hands the prepared mirror targets to the next flow
  static final void success_aroundBody0(CdpBackupStorageManagerImpl$47$1 self, CdpVolumeMap info)
  {
    // The value is stored before next() so that it is already in place when the flow moves on to a
    // step that reads tasks[0].
    self.tasks[0] = info;
    self.trigger.next();
  }

  static final void success_aroundBody2(CdpBackupStorageManagerImpl$47$1 completion, CdpVolumeMap map)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new CdpBackupStorageManagerImpl$47$1$AjcClosure1(new Object[] { completion, map }));
  }

  // actual fail body, reached through the single-call aspect
  static final void fail_aroundBody4(CdpBackupStorageManagerImpl$47$1 self, ErrorCode errorCode)
  {
    self.trigger.fail(errorCode);
  }

  static final void fail_aroundBody6(CdpBackupStorageManagerImpl$47$1 completion, ErrorCode code)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new CdpBackupStorageManagerImpl$47$1$AjcClosure5(new Object[] { completion, code }));
  }
}
