/*
 * Flow-done handler that reports a finished flow to a caller's completion. handle runs the
 * thread-context before advice and then the async-backup around advice, whose closure proceeds
 * into handle_aroundBody0 and calls success. The flow data map is carried in the closure state,
 * but the body does not read it.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$107 extends FlowDoneHandler {
  final SharedBlockKvmBackend backend;
  /**
   * Caller's completion; it receives success once the whole flow is done.
   */
  private final Completion completion;

  SharedBlockKvmBackend$107(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
    super(backup, backups);
    this.backend = backend;
    this.completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void handle(Map data) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$107$AjcClosure1(new Object[] { this, data }));
  }

  static final void handle_aroundBody0(SharedBlockKvmBackend$107 self, Map data) {
    self.completion.success();
  }
}
