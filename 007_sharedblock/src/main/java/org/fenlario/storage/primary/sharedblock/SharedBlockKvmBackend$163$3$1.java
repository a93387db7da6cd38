/*
 * Per-item completion inside a While loop that activates a child install path. Success only marks
 * the loop item done. Fail records an error naming childrenPath and the failure details and then
 * still marks the item done, so the error stays in the loop's list for its done callback. Both
 * callbacks pass through SetThreadContextAspect before advice and AsyncBackupAspect around advice
 * with closure 3 or 7. They then pass through CompletionSingleCallAspect around advice with
 * closure 1 or 5 before reaching the body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$163$3$1 extends Completion {
    final SharedBlockKvmBackend$163$3 this$2;
    private final WhileCompletion whileCompletion;
    /**
     * Install path of the child being activated; it is used only in the failure message.
     */
    private final String childrenPath;

    SharedBlockKvmBackend$163$3$1(SharedBlockKvmBackend$163$3 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, String childrenPath) {
        super(backup, backups);
        this.this$2 = outer;
        this.whileCompletion = whileCompletion;
        this.childrenPath = childrenPath;
        // Applied after both fields are assigned, on the finished instance. Success and fail later
        // run SetThreadContextAspect advice on the same instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$163$3$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$163$3$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$163$3$1 completion) {
        completion.whileCompletion.done();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$163$3$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new SharedBlockKvmBackend$163$3$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$163$3$1 completion, ErrorCode errorCode) {
        // Only childrenPath and the error details go into the new message, not the error code
        // object itself. addError precedes done so the error is recorded before the item is
        // reported finished.
        completion.whileCompletion.addError(Platform.operr("active installPath %s failed, because %s", new Object[]{completion.childrenPath, errorCode.getDetails()}));
        completion.whileCompletion.done();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$163$3$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new SharedBlockKvmBackend$163$3$1$AjcClosure5(args));
    }
}
