/*
 * The chain's done handler. After every flow succeeds, it reloads the VM named in the job context
 * from the database and completes the caller with a new inventory built from that record. handle
 * sets the thread context and then runs the body through AsyncBackupAspect's around advice by way
 * of a closure.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;

class KvmCdpVmLiveCreateFlowChain$15 extends FlowDoneHandler {
   final KvmCdpVmLiveCreateFlowChain chain;
   private final ReturnValueCompletion completion;

   KvmCdpVmLiveCreateFlowChain$15(KvmCdpVmLiveCreateFlowChain chain, AsyncBackup backup, AsyncBackup[] backups,
         ReturnValueCompletion completion) {
      super(backup, backups);
      this.chain = chain;
      this.completion = completion;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   public void handle(Map data) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new KvmCdpVmLiveCreateFlowChain$15$AjcClosure1(new Object[]{this, data}));
   }

   static final void handle_aroundBody0(KvmCdpVmLiveCreateFlowChain$15 ajc$this, Map data) {
      VmInstanceInventory vmInv = ajc$this.chain.msg.getJobContext().getVmInv();
      // The VM is read again from the database instead of reusing the inventory stored in the
      // context, so the result includes the state written by the earlier flows.
      VmInstanceVO vm = ajc$this.chain.dbf.findByUuid(vmInv.getUuid(), VmInstanceVO.class);
      ajc$this.completion.success(VmInstanceInventory.valueOf(vm));
   }
}
