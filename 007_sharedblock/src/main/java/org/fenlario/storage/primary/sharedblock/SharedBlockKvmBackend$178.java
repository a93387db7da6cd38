/*
 * Completes a VM metadata write. On success the caller gets an empty
 * UpdateVmInstanceMetadataOnPrimaryStorageReply, and on failure the error code goes to the
 * caller's completion unchanged.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply;

class SharedBlockKvmBackend$178 extends ReturnValueCompletion<SharedBlockKvmCommands.WriteVmMetadataRsp> {
   final SharedBlockKvmBackend backend;
   private final ReturnValueCompletion val$completion;

   SharedBlockKvmBackend$178(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
      this.backend = backend;
      this.val$completion = completion;
      super(backup, backups);
   }

   @Override
   public void success(SharedBlockKvmCommands.WriteVmMetadataRsp rsp) {
      // Nothing is copied from rsp, so the reply only signals that the write finished without
      // error.
      this.val$completion.success(new UpdateVmInstanceMetadataOnPrimaryStorageReply());
   }

   @Override
   public void fail(ErrorCode errorCode) {
      this.val$completion.fail(errorCode);
   }
}
