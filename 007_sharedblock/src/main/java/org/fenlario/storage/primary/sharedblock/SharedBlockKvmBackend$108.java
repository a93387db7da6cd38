/*
 * Flow error handler that forwards a flow's failure to a caller's completion. handle applies the
 * thread-context before advice and then the async-backup around advice, and the around closure
 * proceeds into handle_aroundBody0, which calls fail with the same error code. Unlike the step
 * completions, this path does not go through the single-call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$108 extends FlowErrorHandler {
  final SharedBlockKvmBackend backend;
  /**
   * Caller's completion that receives the flow's error code.
   */
  private final Completion completion;

  SharedBlockKvmBackend$108(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
    super(backup, backups);
    this.backend = backend;
    this.completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void handle(ErrorCode errCode, Map data) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    // The state order {this, errCode, data} must match the indexes that AjcClosure1 reads.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$108$AjcClosure1(new Object[] { this, errCode, data }));
  }

  static final void handle_aroundBody0(SharedBlockKvmBackend$108 self, ErrorCode errCode, Map data) {
    self.completion.fail(errCode);
  }
}
