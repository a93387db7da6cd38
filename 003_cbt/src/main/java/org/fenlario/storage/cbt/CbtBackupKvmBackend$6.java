/*
 * Relays a plain success or an error to a wrapped Completion in two stages of around advice.
 * success and fail set the thread context, then give AsyncBackupAspect AjcClosure3 or AjcClosure7,
 * whose run calls success_aroundBody2 or fail_aroundBody6. Those give CompletionSingleCallAspect
 * AjcClosure1 or AjcClosure5, which reach success_aroundBody0 or fail_aroundBody4 and then the
 * wrapped completion.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

// Woven completion: calls pass through the thread-context, async-backup and single-call aspects
// before reaching the wrapped completion.
class CbtBackupKvmBackend$6 extends Completion {

    final CbtBackupKvmBackend backend;
    private final Completion completion;

    CbtBackupKvmBackend$6(CbtBackupKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;

        // Runs after backend and completion are assigned, so the after advice sees both fields
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The array holds only this, because success carries no value; AjcClosure3 reads the
        // completion back from its run arguments.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CbtBackupKvmBackend$6$AjcClosure3(new Object[]{
                this
        }));
    }

    @Override
    public void fail(ErrorCode error) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // AjcClosure7 reads the error from slot 1 and the completion from its run arguments, not
        // from slot 0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CbtBackupKvmBackend$6$AjcClosure7(new Object[]{
                this, error
        } ));
    }

    final static void success_aroundBody0(CbtBackupKvmBackend$6 ajc$this)
    {
        ajc$this.completion.success();
    }

    final static void success_aroundBody2(final CbtBackupKvmBackend$6 ajc$this)
    {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new CbtBackupKvmBackend$6$AjcClosure1(new Object[]{
                ajc$this
        }));
    }

    final static void fail_aroundBody4(CbtBackupKvmBackend$6 ajc$this, ErrorCode error)
    {
        ajc$this.completion.fail(error);
    }

    final static void fail_aroundBody6(final CbtBackupKvmBackend$6 ajc$this, final ErrorCode error)
    {
        // AjcClosure5 takes the error from slot 1 of this array, so the error must stay second.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new CbtBackupKvmBackend$6$AjcClosure5(new Object[]{
                ajc$this, error
        } ));
    }
}
