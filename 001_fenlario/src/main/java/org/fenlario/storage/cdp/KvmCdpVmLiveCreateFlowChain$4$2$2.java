/*
 * Completion for the loop that deletes a destroyed VM's volumes during rollback. Once every volume
 * has reported, it continues the flow rollback. done passes through AsyncBackupAspect, which calls
 * done_aroundBody0 via a closure.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class KvmCdpVmLiveCreateFlowChain$4$2$2 extends WhileDoneCompletion {
   final KvmCdpVmLiveCreateFlowChain$4$2 callback;
   private final FlowRollback val$trigger;

   KvmCdpVmLiveCreateFlowChain$4$2$2(KvmCdpVmLiveCreateFlowChain$4$2 callback, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
      super(backup, backups);
      this.callback = callback;
      this.val$trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void done(ErrorCodeList errorCodeList) {
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new KvmCdpVmLiveCreateFlowChain$4$2$2$AjcClosure1(new Object[]{this, errorCodeList}));
   }

   static final void done_aroundBody0(KvmCdpVmLiveCreateFlowChain$4$2$2 self, ErrorCodeList errorCodeList) {
      // The ErrorCodeList is ignored, so rollback carries on even if some volume deletions failed.
      self.val$trigger.rollback();
   }
}
