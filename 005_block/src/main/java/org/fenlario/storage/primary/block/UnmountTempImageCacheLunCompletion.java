/*
 * Completion for the unmount that MountTempImageCacheLunFlow issues during rollback. Success and
 * failure both end in the rollback chain's rollback(), so an unmount error never stops the
 * rollback. Each entry point sets the thread context and passes a closure to the async backup
 * aspect's around advice. Those closures call the WithAspect methods, which wrap doSuccess or
 * doFail in the single-call aspect's advice.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class UnmountTempImageCacheLunCompletion extends Completion {
    final private MountTempImageCacheLunFlow flow;
    /**
     * Rollback chain that is continued whichever way the unmount ends.
     */
    private final FlowRollback trigger;

    UnmountTempImageCacheLunCompletion(MountTempImageCacheLunFlow flow, AsyncBackup backup, AsyncBackup[] backups,
                                       FlowRollback trigger) {
        // The flow passes the same rollback chain as backup and as trigger, with
        // backups empty.
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs after both fields are set, so the thread-context advice sees a complete object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Runs through the async backup aspect, then the single call aspect, before reaching doSuccess
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure built here calls doSuccessWithAspect with the completion at index 0, if the
        // around advice runs it.
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new UnmountTempImageCacheLunCompletion$AjcClosure3(args));
    }

    // Runs through the async backup aspect, then the single call aspect, before reaching doFail
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 1 holds the error code for the closures that read state[1]; it reaches doFail but
        // is not used there.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new UnmountTempImageCacheLunCompletion$AjcClosure7(args));
    }

    static final void doSuccess(UnmountTempImageCacheLunCompletion self){
        // The chain is continued without inspecting the unmount result.
        self.trigger.rollback();
    }

    static final void doSuccessWithAspect(UnmountTempImageCacheLunCompletion self){
        // The closure built here calls doSuccess, so rollback() runs inside the single-call
        // aspect's around advice.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new UnmountTempImageCacheLunCompletion$AjcClosure1(args));
    }

    static final void doFail(UnmountTempImageCacheLunCompletion self, ErrorCode errorCode){
        // The error is dropped and the rollback goes on exactly as it does on success.
        self.trigger.rollback();
    }

    static final void doFailWithAspect(UnmountTempImageCacheLunCompletion self, ErrorCode errorCode){
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // Same two-slot layout as fail, because the closure reads the error code from index 1 of
        // this array.
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new UnmountTempImageCacheLunCompletion$AjcClosure5(args));
    }
}
