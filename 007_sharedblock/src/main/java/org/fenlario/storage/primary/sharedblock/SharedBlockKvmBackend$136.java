/*
 * Flow error handler that ends the whole operation by failing the FutureCompletion with the flow's
 * error. handle sets thread context, then runs handle_aroundBody0 inside AsyncBackupAspect around
 * advice by way of AjcClosure1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$136
  extends FlowErrorHandler
{
  final SharedBlockKvmBackend backend;
  private final FutureCompletion completion;
  
  SharedBlockKvmBackend$136(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, FutureCompletion completion)
  {
    // The backup and backups given here are passed to FlowErrorHandler.
    super(backup, backups);
    this.backend = backend;
    this.completion = completion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void handle(ErrorCode errCode, Map data)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[] { this, errCode, data };
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SharedBlockKvmBackend$136$AjcClosure1(args));
  }
  
  static final void handle_aroundBody0(SharedBlockKvmBackend$136 self, ErrorCode errCode, Map data)
  {
    // The data map is ignored; only the error code is passed on.
    self.completion.fail(errCode);
  }
}
