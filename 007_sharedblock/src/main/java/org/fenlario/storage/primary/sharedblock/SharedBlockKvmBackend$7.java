/*
 * Wraps another Completion so that its success or failure passes through several AspectJ advices
 * before reaching it. Each public callback first applies SetThreadContextAspect before-advice,
 * then hands a closure to AsyncBackupAspect around-advice. That closure leads to a static
 * *_aroundBody2 or *_aroundBody6 method, which hands a second closure to
 * CompletionSingleCallAspect around-advice. The second closure reaches *_aroundBody0 or
 * *_aroundBody4, which notifies the wrapped completion. The constructor passes the finished
 * instance to HasThreadContextAspect after-advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$7 extends Completion {
    final SharedBlockKvmBackend backend;
    /**
     * The completion that finally receives success() or fail(); notifying it is the only effect
     * the bodies below have.
     */
    private final Completion completion;

    SharedBlockKvmBackend$7(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Runs after the fields are assigned, so the advice sees a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body through the async backup aspect
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this, and AjcClosure3 and then AjcClosure1 cast it back to this type in
        // run, so the slot must hold this instance.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$7$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The array is {this, errorCode}: the fail closures cast slot 0 to the instance and slot 1
        // to the ErrorCode.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$7$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$7 self) {
        // Innermost success body, reached only through AjcClosure1 inside the single-call advice.
        self.completion.success();
    }

    // guards the body so the completion is only called once
    static final void success_aroundBody2(SharedBlockKvmBackend$7 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SharedBlockKvmBackend$7$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$7 self, ErrorCode errorCode) {
        // Passes the error code on unchanged to the wrapped completion.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$7 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SharedBlockKvmBackend$7$AjcClosure5(args));
    }
}
