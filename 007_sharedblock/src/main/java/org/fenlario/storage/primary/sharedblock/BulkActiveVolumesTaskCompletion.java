/*
 * Relays the result of a bulk activation to the caller's Completion, then frees the task chain.
 * success and fail each pass thread-context before-advice and AsyncBackupAspect around advice,
 * then a CompletionSingleCallAspect layer, before reaching successBody or failBody. Both bodies
 * call chain.next() after notifying the caller, so the chain moves on in either outcome.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class BulkActiveVolumesTaskCompletion extends Completion {
    /**
     * The caller's Completion, which receives the outcome before the chain advances.
     */
    private final Completion completion;
    /**
     * The chain that is advanced by next() once the caller has been told.
     */
    private final SyncTaskChain chain;

    public BulkActiveVolumesTaskCompletion(AsyncBackup backup, AsyncBackup[] backups, Completion completion,
                                           SyncTaskChain chain) {
        super(backup, backups);
        this.completion = completion;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new BulkActiveVolumesTaskCompletionAjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new BulkActiveVolumesTaskCompletionAjcClosure7(new Object[]{this, errorCode}));
    }

    static void successBody(BulkActiveVolumesTaskCompletion self) {
        // The caller's success runs before chain.next(); if it throws, next() is never reached.
        self.completion.success();
        self.chain.next();
    }

    static void successSingleCall(BulkActiveVolumesTaskCompletion self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new BulkActiveVolumesTaskCompletionAjcClosure1(new Object[]{self}));
    }

    static void failBody(BulkActiveVolumesTaskCompletion self, ErrorCode errorCode) {
        // Same order as on success: the error goes to the caller first, then next() is called, and
        // a throw from fail skips next().
        self.completion.fail(errorCode);
        self.chain.next();
    }

    static void failSingleCall(BulkActiveVolumesTaskCompletion self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new BulkActiveVolumesTaskCompletionAjcClosure5(new Object[]{self, errorCode}));
    }
}
