/*
 * Final handler of the while loop: it fails the flow trigger with the first recorded cause, or
 * moves to the next step when no cause was added.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$4$3 extends WhileDoneCompletion {
   final SharedBlockKvmBackend$4 this$1;
   private final FlowTrigger trigger;

   SharedBlockKvmBackend$4$3(final SharedBlockKvmBackend$4 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      this.this$1 = flow;
      this.trigger = trigger;
      super(backup, backups);
   }

   public void done(ErrorCodeList errorCodeList) {
      if (!errorCodeList.getCauses().isEmpty()) {
         // Only the first cause is passed on; for example, with two causes the second is dropped.
         this.trigger.fail(errorCodeList.getCauses().get(0));
      } else {
         this.trigger.next();
      }

   }
}
