/*
 * Completion for one iteration of a while loop. success only marks the iteration done. fail first
 * records the error on the WhileCompletion and then marks it done, so the failure is collected
 * rather than ending the loop through an exception. Each public method sets the thread context,
 * passes a closure to AsyncBackupAspect's around advice, and that closure passes another one to
 * CompletionSingleCallAspect's around advice, which finally runs the body.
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

class SharedBlockKvmBackend$160$1 extends Completion {
    final SharedBlockKvmBackend$160 flow;
    private final WhileCompletion whileCompletion;
    SharedBlockKvmBackend$160$1(SharedBlockKvmBackend$160 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray,
            WhileCompletion whileCompletion) {
        this.flow = flow;
        this.whileCompletion = whileCompletion;
        super(asyncBackup, asyncBackupArray);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    /**
     * Innermost success body, reached through the async-backup advice, closure 3, the single-call
     * advice and closure 1.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$160$1 self) {
        self.whileCompletion.done();
    }
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this};
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$160$1$AjcClosure3(state));
    }

    /**
     * Middle layer: wraps the success body in the single-call advice.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$160$1 self) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{self};
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockKvmBackend$160$1$AjcClosure1(state));
    }

    /**
     * Innermost fail body, reached through closure 7 and closure 5.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$160$1 self, ErrorCode errorCode) {
        // The error is added before done is called, so the loop's final error list already holds
        // it.
        self.whileCompletion.addError(errorCode);
        self.whileCompletion.done();
    }

    /**
     * Middle layer: wraps the fail body in the single-call advice, with the error carried in
     * state[1].
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$160$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[]{self, errorCode};
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockKvmBackend$160$1$AjcClosure5(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, errorCode};
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$160$1$AjcClosure7(state));
    }

}
