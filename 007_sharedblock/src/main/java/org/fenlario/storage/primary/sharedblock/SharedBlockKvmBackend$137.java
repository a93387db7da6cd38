/*
 * Flow done handler that reports success on the FutureCompletion when the flow finishes. handle
 * sets thread context, then runs handle_aroundBody0 inside AsyncBackupAspect around advice through
 * AjcClosure1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SharedBlockKvmBackend$137
  extends FlowDoneHandler
{
  final SharedBlockKvmBackend backend;
  private final FutureCompletion completion;
  
  SharedBlockKvmBackend$137(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, FutureCompletion completion)
  {
    super(backup, backups);
    this.backend = backend;
    this.completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this, data };
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$137$AjcClosure1(args));
  }
  
  static final void handle_aroundBody0(SharedBlockKvmBackend$137 self, Map data)
  {
    // The flow data map is not read; completion gets no value.
    self.completion.success();
  }
}
