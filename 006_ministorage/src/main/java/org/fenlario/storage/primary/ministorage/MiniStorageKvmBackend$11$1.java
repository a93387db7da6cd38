/*
 * Turns a DiscardResourceRsp reply into flow progress: any success calls next and ignores the
 * response, and a failure fails the trigger with the same code. Calls go straight to the trigger,
 * with no aspect layers, and the constructor runs no thread-context advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$11$1 extends ReturnValueCompletion<MiniStorageKvmCommands.DiscardResourceRsp> {
   final MiniStorageKvmBackend$11 owner;
   private final FlowTrigger trigger;

   MiniStorageKvmBackend$11$1(MiniStorageKvmBackend$11 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.owner = owner;
      this.trigger = trigger;
   }

   @Override
   public void success(MiniStorageKvmCommands.DiscardResourceRsp returnValue) {
      this.trigger.next();
   }

   @Override
   public void fail(ErrorCode errorCode) {
      this.trigger.fail(errorCode);
   }
}
