/*
 * Converts the agent's VM metadata response into a GetVmInstanceMetadataFromPrimaryStorageReply
 * for the caller, copying the metadata as returned. Errors are forwarded to the caller's
 * completion unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.GetVmInstanceMetadataFromPrimaryStorageReply;

class SharedBlockKvmBackend$179 extends ReturnValueCompletion<SharedBlockKvmCommands.GetVmInstanceMetadataRsp> {
   final SharedBlockKvmBackend backend;
   private final ReturnValueCompletion val$completion;

   SharedBlockKvmBackend$179(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      this.backend = backend;
      this.val$completion = completion;
      super(backup, backups);
   }

   @Override
   public void success(SharedBlockKvmCommands.GetVmInstanceMetadataRsp rsp) {
      GetVmInstanceMetadataFromPrimaryStorageReply reply = new GetVmInstanceMetadataFromPrimaryStorageReply();
      // Whatever rsp.getMetadata() returns, null included, is handed to the reply's setter as is.
      reply.setMetadata(rsp.getMetadata());
      this.val$completion.success(reply);
   }

   @Override
   public void fail(ErrorCode errorCode) {
      this.val$completion.fail(errorCode);
   }
}
