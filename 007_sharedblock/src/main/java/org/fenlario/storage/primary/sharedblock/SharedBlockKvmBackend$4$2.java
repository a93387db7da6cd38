/*
 * Per-item completion inside a while loop: success marks the item done, and fail either ends the
 * whole loop or skips the item, depending on the error type.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.volume.VolumeErrors;

class SharedBlockKvmBackend$4$2 extends Completion {
   final SharedBlockKvmBackend$4 this$1;
   private final WhileCompletion completion;

   SharedBlockKvmBackend$4$2(final SharedBlockKvmBackend$4 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
      this.this$1 = flow;
      this.completion = completion;
      super(backup, backups);
   }

   @Override
   public void success() {
      this.completion.done();
   }

   @Override
   public void fail(ErrorCode errorCode) {
      // a volume still in use stops the whole loop; other errors are skipped
      if (errorCode.isError(new Enum[]{VolumeErrors.VOLUME_IN_USE})) {
         // The error is recorded before allDone, so the loop's final handler sees it among its
         // causes.
         this.completion.addError(errorCode);
         this.completion.allDone();
      } else {
         // Any other error is neither recorded nor reported, and the loop just goes on to the next
         // item.
         this.completion.done();
      }

   }
}
