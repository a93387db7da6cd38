/*
 * Chains a second agent call after a first one succeeds. The first response is ignored, and a
 * managed volume-group info command is sent to the same host together with the caller's
 * completion. A failure of the first call is forwarded to that completion as is.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$177 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
   final SharedBlockKvmBackend backend;
   private final String val$hostUuid;
   private final ReturnValueCompletion val$completion;

   SharedBlockKvmBackend$177(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, String hostUuid, ReturnValueCompletion completion) {
      this.backend = backend;
      this.val$hostUuid = hostUuid;
      this.val$completion = completion;
      super(backup, backups);
   }

   @Override
   public void success(SharedBlockKvmCommands.AgentRsp ret) {
      SharedBlockKvmCommands.GetManagedVgsInfoCmd cmd = new SharedBlockKvmCommands.GetManagedVgsInfoCmd();
      // The host uuid captured at construction picks the target host, and the caller's completion
      // is handed on directly rather than wrapped.
      SharedBlockKvmBackend._access$17(this.backend, "/sharedblock/vgs/managed", this.val$hostUuid, cmd, true, SharedBlockKvmCommands.GetManagedVgsInfoRsp.class, this.val$completion);
   }

   @Override
   public void fail(ErrorCode errorCode) {
      this.val$completion.fail(errorCode);
   }
}
