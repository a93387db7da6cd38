/*
 * Completion that the backend's check of one cluster reports to. A failure is added to the
 * ErrorCodeList shared by the whole loop, and both outcomes call done on the While step's
 * WhileCompletion so the loop moves on. success and fail first set the thread context. They then
 * hand a closure to the async backup advice. success_aroundBody2 and fail_aroundBody6 route
 * through the single-call advice to success_aroundBody0 and fail_aroundBody4, which do the real
 * work. No single check decides the outcome: the loop's done handler reads the shared list after
 * every step has ended.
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

class SharedBlockKvmBackend$8$1 extends Completion {
    SharedBlockKvmBackend$8$1(SharedBlockKvmBackend$8 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion, ErrorCodeList errList) {
        super(backup, backups);
        this.flow = flow;
        this.completion = completion;
        this.errList = errList;
        // The instance goes to the thread-context advice only after all three fields are set, so
        // that advice sees a fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /* (non-Javadoc)
     * @see Completion#fail(org.fenlario.header.errorcode.ErrorCode)
     */
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // async backup advice wraps the single-call guard, which wraps the actual body
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$8$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /* (non-Javadoc)
     * @see Completion#success()
     */
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$8$1$AjcClosure3(new Object[]{this}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$8$1 self, ErrorCode errorCode) {
        // A failure does not stop the loop. The cause is appended and done is still called, so the
        // other clusters are still checked, and any cause recorded here later fails the flow.
        self.errList.getCauses().add(errorCode);
        self.completion.done();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$8$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SharedBlockKvmBackend$8$1$AjcClosure5(new Object[]{self, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$8$1 self) {
        // Success records nothing, so a list that is still empty when the loop ends means no check
        // reported a failure.
        self.completion.done();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$8$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SharedBlockKvmBackend$8$1$AjcClosure1(new Object[]{self}));
    }

    private final WhileCompletion completion;
    private final ErrorCodeList errList;

    final SharedBlockKvmBackend$8 flow;
}
