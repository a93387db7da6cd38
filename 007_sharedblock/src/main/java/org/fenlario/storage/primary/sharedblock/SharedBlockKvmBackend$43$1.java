/*
 * Completes one step of a while-loop and decides how the loop goes on. Success calls done on the
 * loop's WhileCompletion. A failure whose code is VOLUME_IN_USE is recorded with addError and then
 * calls allDone instead of done. Any other failure is not recorded and calls done, just as success
 * does. Both entries pass through the thread-context, async-backup and single-call aspects through
 * four closures before the bodies run.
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
import org.fenlario.storage.volume.VolumeErrors;

class SharedBlockKvmBackend$43$1 extends Completion {
    final SharedBlockKvmBackend$43 this$1;
    /**
     * This is the loop controller shared with the enclosing SharedBlockKvmBackend$43, and the only
     * state this callback changes.
     */
    private final WhileCompletion val$whileCompletion;

    SharedBlockKvmBackend$43$1(SharedBlockKvmBackend$43 outer, AsyncBackup backup, AsyncBackup[] backups,
            WhileCompletion whileCompletion) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven entry points: the bodies run through the thread-context, async-backup and single-call aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$43$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$43$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$43$1 callback) {
        // A successful step keeps no result; it only advances the loop.
        callback.val$whileCompletion.done();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$43$1 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = callback;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new SharedBlockKvmBackend$43$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$43$1 callback, ErrorCode errorCode) {
        // Example: a failure coded VOLUME_IN_USE is added to the loop's errors and allDone is
        // called. A failure with any other code skips this branch, so the loop's error list never
        // shows it.
        if (errorCode.isError(VolumeErrors.VOLUME_IN_USE)) {
            callback.val$whileCompletion.addError(errorCode);
            callback.val$whileCompletion.allDone();
            // The return keeps done from running as well, so allDone is the only loop call made
            // for this case.
            return;
        }
        callback.val$whileCompletion.done();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$43$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new SharedBlockKvmBackend$43$1$AjcClosure5(args));
    }
}
