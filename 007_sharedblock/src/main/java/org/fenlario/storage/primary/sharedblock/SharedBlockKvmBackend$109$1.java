/*
 * Completion that relays the result of the NULL-mode volume lock step to its flow trigger. As in
 * the SHARE-step completion, success and fail each run the thread-context before advice and then
 * the async-backup around advice, whose closure hands off to the single-call aspect before the
 * inner body runs. Both inner bodies call next on the trigger, so the flow goes on whether the
 * lock call succeeded or failed, and the error code is dropped.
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

class SharedBlockKvmBackend$109$1 extends Completion {
  final SharedBlockKvmBackend$109 flow;
  /**
   * Flow step that is advanced on both success and failure.
   */
  private final FlowTrigger trigger;

  SharedBlockKvmBackend$109$1(SharedBlockKvmBackend$109 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    // After-construction advice of the thread-context aspect, run once both fields are assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void success() {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    // The closure state is {this}; AjcClosure3 reads the completion from index 0.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$109$1$AjcClosure3(new Object[] { this }));
  }

  @Override
  public void fail(ErrorCode errorCode) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    // The closure captures {this, errorCode}; AjcClosure7 reads index 1, so this order must be
    // kept.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$109$1$AjcClosure7(new Object[] { this, errorCode }));
  }

  static final void success_aroundBody0(SharedBlockKvmBackend$109$1 self) {
    // Innermost success body, reached only through the single-call closure.
    self.trigger.next();
  }

  static final void success_aroundBody2(SharedBlockKvmBackend$109$1 self) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$109$1$AjcClosure1(new Object[] { self }));
  }

  // a failure here does not stop the flow
  static final void fail_aroundBody4(SharedBlockKvmBackend$109$1 self, ErrorCode errorCode) {
    self.trigger.next();
  }

  static final void fail_aroundBody6(SharedBlockKvmBackend$109$1 self, ErrorCode errorCode) {
    // Reached from AjcClosure7; the single-call aspect then proceeds into AjcClosure5 and from
    // there into fail_aroundBody4.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$109$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}
