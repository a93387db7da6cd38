/*
 * Completion for one item of a While loop that turns either outcome into a finished iteration.
 * Each call passes through two layers of advice. success and fail run the thread-context
 * before-advice, then the AsyncBackup around advice with a closure that calls successOnce or
 * failOnce, and those wrap successBody or failBody in the single-call advice. Success only calls
 * done on the WhileCompletion. Failure first adds the error to the captured ErrorCodeList and then
 * calls done.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$163$1$1 extends Completion {

    SharedBlockKvmBackend$163$1$1(SharedBlockKvmBackend$163$1 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion, ErrorCodeList errList) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        this.errList = errList;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final WhileCompletion completion;
    /**
     * failBody stores each cause here and still calls done, instead of reporting an error on the
     * WhileCompletion, so failures are seen only by whoever reads this list.
     */
    private final ErrorCodeList errList;

    final SharedBlockKvmBackend$163$1 outer;

    // AsyncBackup aspect wraps the single-call guarded body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$163$1$1$AjcClosure3(new Object[] { this }));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$163$1$1$AjcClosure7(new Object[] { this, errorCode }));
    }

    static final void successBody(SharedBlockKvmBackend$163$1$1 ajc$this) {
        ajc$this.completion.done();
    }

    // guards the body so the completion is called only once
    static final void successOnce(SharedBlockKvmBackend$163$1$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new SharedBlockKvmBackend$163$1$1$AjcClosure1(new Object[] { ajc$this }));
    }

    static final void failBody(SharedBlockKvmBackend$163$1$1 ajc$this, ErrorCode errorCode) {
        // The cause is added before done, so it is already in the list if the loop finishes right
        // after this iteration.
        ajc$this.errList.getCauses().add(errorCode);
        ajc$this.completion.done();
    }

    static final void failOnce(SharedBlockKvmBackend$163$1$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new SharedBlockKvmBackend$163$1$1$AjcClosure5(new Object[] { ajc$this, errorCode }));
    }
}
