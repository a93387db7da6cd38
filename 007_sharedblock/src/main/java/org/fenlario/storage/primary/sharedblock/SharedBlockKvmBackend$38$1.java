/*
 * Completion for the extend-merge-target agent call. Both success and fail end in trigger.next(),
 * so the response and any error code are ignored. Each public method sets thread context first. It
 * then enters the async-backup around-advice with AjcClosure3 or AjcClosure7. That closure calls a
 * middle body, which wraps the final body in the single-call aspect through AjcClosure1 or
 * AjcClosure5. The chain therefore runs: public method, async-backup closure, middle body,
 * single-call closure, final body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$38$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
   final SharedBlockKvmBackend$38 this$1;
   /**
    * The enclosing flow run's trigger is the only state the bodies act on.
    */
   private final FlowTrigger trigger;

   SharedBlockKvmBackend$38$1(final SharedBlockKvmBackend$38 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      this.this$1 = flow;
      this.trigger = trigger;
      super(backup, backups);
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$38$1$AjcClosure3(new Object[]{this, returnValue}));
   }

   /**
    * Innermost success body, reached from AjcClosure1 only when the single-call guard lets it
    * through. returnValue is not inspected.
    */
   static final void success_aroundBody0(SharedBlockKvmBackend$38$1 ajc$this, SharedBlockKvmCommands.AgentRsp returnValue) {
      ajc$this.trigger.next();
   }

   // guards the body so the completion is only called once
   static final void success_aroundBody2(SharedBlockKvmBackend$38$1 ajc$this, SharedBlockKvmCommands.AgentRsp rsp) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockKvmBackend$38$1$AjcClosure1(new Object[]{ajc$this, rsp}));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      // The before-advice runs ahead of the async-backup wrapper, so the body runs with the
      // context set.
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
      AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$38$1$AjcClosure7(new Object[]{this, errorCode}));
   }

   /**
    * Innermost fail body: the error code is dropped and the flow moves on, so a failed extend
    * never fails the surrounding chain.
    */
   static final void fail_aroundBody4(SharedBlockKvmBackend$38$1 ajc$this, ErrorCode errorCode) {
      ajc$this.trigger.next();
   }

   /**
    * Middle fail layer, called from AjcClosure7. It hands the code on inside the single-call guard
    * through AjcClosure5.
    */
   static final void fail_aroundBody6(SharedBlockKvmBackend$38$1 ajc$this, ErrorCode code) {
      CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockKvmBackend$38$1$AjcClosure5(new Object[]{ajc$this, code}));
   }
}
