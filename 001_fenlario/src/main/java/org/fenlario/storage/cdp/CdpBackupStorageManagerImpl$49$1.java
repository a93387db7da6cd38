/*
 * Completion handed to runCdp by the run-cdp-task-with-policy flow step, which turns the
 * asynchronous outcome into a move of that step's FlowTrigger. success() and fail() each start
 * with a SetThreadContextAspect before advice. They then enter two layers of around advice,
 * AsyncBackupAspect outside and CompletionSingleCallAspect inside. The static bodies that call
 * next() or fail(errorCode) on the trigger sit inside both layers. The constructor ends with a
 * HasThreadContextAspect after advice on the new instance.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$49$1 extends Completion {
    
    final CdpBackupStorageManagerImpl$49 flow;
    /**
     * Trigger of the enclosing flow step, and the only object the success and fail bodies act on.
     */
    private final FlowTrigger val$trigger;
    
    
    /**
     * The enclosing step passes its trigger twice: once as the AsyncBackup given to Completion,
     * and once as val$trigger, with an empty array of further backups.
     */
    CdpBackupStorageManagerImpl$49$1(final CdpBackupStorageManagerImpl$49 flow, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger val$trigger) {
        super(backup, backups);
        this.flow = flow;
        this.val$trigger = val$trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CdpBackupStorageManagerImpl$49$1$AjcClosure3(new Object[] {this}));
    }
    
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // errorCode sits at index 1 of the closure array, behind this at index 0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CdpBackupStorageManagerImpl$49$1$AjcClosure7(new Object[] {this, errorCode}));
    }
    
    // body of success(), reached through the aspect closures
    static final void success_aroundBody0(CdpBackupStorageManagerImpl$49$1 completion) {
        completion.val$trigger.next();
    }
    
    /**
     * Middle layer of success: it wraps the trigger call in CompletionSingleCallAspect around
     * advice, using a closure that holds only this completion.
     */
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$49$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new CdpBackupStorageManagerImpl$49$1$AjcClosure1(new Object[] {completion}));
    }
    
    // body of fail(), reached through the aspect closures
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$49$1 completion, ErrorCode errorCode) {
        completion.val$trigger.fail(errorCode);
    }
    
    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$49$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new CdpBackupStorageManagerImpl$49$1$AjcClosure5(new Object[] {completion, errorCode}));
    }
}
