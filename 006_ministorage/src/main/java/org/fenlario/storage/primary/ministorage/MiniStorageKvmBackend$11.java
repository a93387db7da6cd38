/*
 * A flow error handler that fails the caller's ReturnValueCompletion with the flow's error code.
 * handle runs SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice,
 * whose closure reaches handleBody. Unlike the completion callbacks, there is no
 * CompletionSingleCallAspect layer on this path.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$11 extends FlowErrorHandler {
   final MiniStorageKvmBackend backend;
   private final ReturnValueCompletion completion;

   MiniStorageKvmBackend$11(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      super(backup, backups);
      this.backend = backend;
      this.completion = completion;
      // Runs after backend and completion are assigned, so the advice sees both fields set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   static final void handleBody(MiniStorageKvmBackend$11 vvRef, ErrorCode errCode, Map data) {
      // The data map is not read; only the error code is passed on, unchanged, to the caller.
      vvRef.completion.fail(errCode);
   }

   public void handle(ErrorCode errCode, Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
      // Captured slots hold the handler, the error code and the data map in that order, and
      // closure 1 reads slots 1 and 2.
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MiniStorageKvmBackend$11$AjcClosure1(new Object[]{this, errCode, data}));
   }
}
