/*
 * Links an asynchronous backend call to a workflow step: success moves the FlowTrigger on with
 * next(), and failure hands the error code to trigger.fail(). Each outcome takes two hops through
 * closures, first the AsyncBackupAspect around advice with a success or fail closure, then the
 * CompletionSingleCallAspect around advice with a next or fail-trigger closure. Only the innermost
 * static methods touch the trigger. SetThreadContextAspect before advice runs at the top of both
 * success() and fail().
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Every new instance runs the HasThreadContextAspect after advice from its instance initializer,
 * so this happens whichever constructor path builds it.
 */
class SharedBlockKvmBackendConnectCompletion extends Completion {
   {HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);}
    
    
     final SharedBlockKvmBackendConnectFlow flow;

    /**
     * The trigger advanced by triggerNext or failed by triggerFail; these are the only places it
     * is used.
     */
    private final  FlowTrigger trigger;

    
    /**
     * The connect flow passes its own trigger both as backup and as trigger, with an empty backups
     * array; only the two backup arguments go to Completion.
     */
    SharedBlockKvmBackendConnectCompletion(final  SharedBlockKvmBackendConnectFlow flow,
 final  org.fenlario.header.core.AsyncBackup backup,
 final  org.fenlario.header.core.AsyncBackup [] backups, FlowTrigger trigger)
    {
        this.flow = flow;
        this.trigger=trigger;
        super( backup,  backups);
    }
    
    public void success(){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
         AsyncBackupAspect aspect=AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackendConnectCompletionSuccessClosure(new Object[]{this}));
    }
    
    public void fail( ErrorCode errorCode){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
         AsyncBackupAspect aspect=AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackendConnectCompletionFailClosure(new Object[]{this,errorCode}));
    }
    final static void triggerNext(org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendConnectCompletion target){
        target.trigger.next();
    }
    /**
     * Second hop of success: the success closure calls this, and it hands a next closure to the
     * single-call advice, whose run ends in triggerNext.
     */
    final static void successSingleCall( final  org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendConnectCompletion self){
         CompletionSingleCallAspect aspect=CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackendConnectCompletionNextClosure(new Object[]{self}));
    }
    final static void triggerFail(org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendConnectCompletion target,ErrorCode errorCode){
        target.trigger.fail(errorCode);
    }
    /**
     * Second hop of failure; the error code rides in slot 1 of the closure state so that
     * triggerFail receives it.
     */
    final static void failSingleCall(final  org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackendConnectCompletion self,
 ErrorCode errorCode){
         CompletionSingleCallAspect aspect=CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackendConnectCompletionFailTriggerClosure(new Object[]{self,errorCode}));
    }
}
