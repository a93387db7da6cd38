/*
 * Plain Completion that relays success or failure unchanged to another Completion; no chain or
 * reply is involved. Each of success and fail sets the thread context, then runs an outer closure
 * under AsyncBackupAspect. That closure runs CompletionSingleCallAspect advice around an inner
 * closure that reaches the body. The success path is AjcClosure3, success_aroundBody2,
 * AjcClosure1, success_aroundBody0. The failure path is AjcClosure7, fail_aroundBody6,
 * AjcClosure5, fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$156 extends Completion {
    final SharedBlockKvmBackend this$0;
    private final Completion val$completion;

    SharedBlockKvmBackend$156(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$completion = completion;
        // This runs only after the wrapped completion is stored in val$completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspectOf=AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$156 ajc$this=this;
        Object[] args={ajc$this};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$156$AjcClosure3(args));
        
    }
    /**
     * Forwards a bare success with no value; this is the only effect of the success path.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$156 ajc$this) {
        ajc$this.val$completion.success();
    }
    /**
     * Middle success layer. It adds CompletionSingleCallAspect advice around success_aroundBody0
     * by way of AjcClosure1.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$156 ajc$this) {
        CompletionSingleCallAspect aspectOf=CompletionSingleCallAspect.aspectOf();
        SharedBlockKvmBackend$156 ajc$this2=ajc$this;
        Object[] args={ajc$this2};
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new SharedBlockKvmBackend$156$AjcClosure1(args));
        
    }
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspectOf=AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$156 ajc$this=this;
        Object[] args={ajc$this,errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$156$AjcClosure7(args));
        
    }
    /**
     * errorCode is passed on exactly as received.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$156 ajc$this, ErrorCode errorCode) {
        ajc$this.val$completion.fail(errorCode);
    }
    /**
     * Middle failure layer. It adds CompletionSingleCallAspect advice around fail_aroundBody4 by
     * way of AjcClosure5.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$156 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf=CompletionSingleCallAspect.aspectOf();
        SharedBlockKvmBackend$156 ajc$this2=ajc$this;
        Object[] args={ajc$this2,errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new SharedBlockKvmBackend$156$AjcClosure5(args));
        
    }
}
