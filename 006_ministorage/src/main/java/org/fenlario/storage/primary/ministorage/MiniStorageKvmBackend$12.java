/*
 * A flow done handler that reports success to the caller's ReturnValueCompletion with a new
 * RecoverVolumeSplitBrainReply. handle runs SetThreadContextAspect's before advice and then
 * AsyncBackupAspect's around advice, whose closure reaches handleBody. There is no single-call
 * layer on this path.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MiniStorageKvmBackend$12 extends FlowDoneHandler {
   final MiniStorageKvmBackend backend;
   private final ReturnValueCompletion completion;

   MiniStorageKvmBackend$12(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      super(backup, backups);
      this.backend = backend;
      this.completion = completion;
      // Runs after backend and completion are assigned, so the advice sees both fields set.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   static final void handleBody(MiniStorageKvmBackend$12 vvRef, Map data) {
      RecoverVolumeSplitBrainReply reply = new RecoverVolumeSplitBrainReply();
      // Skipped is set to false explicitly before the reply is returned, and nothing from the
      // flow's data map is copied into the reply.
      reply.setSkipped(false);
      vvRef.completion.success(reply);
   }

   public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MiniStorageKvmBackend$12$AjcClosure1(new Object[]{this, data}));
   }
}
