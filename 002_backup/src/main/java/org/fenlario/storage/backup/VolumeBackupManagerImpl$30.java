/*
 * Completion for one step of a WhileCompletion loop. Success ends the step with
 * whileCompletion.done(). Failure appends the error to the shared ErrorCodeList and calls
 * allDone() instead. Each public method sets the thread context, then runs two around-advice
 * layers: AsyncBackupAspect wraps a static body that calls CompletionSingleCallAspect, which wraps
 * the innermost body. The closures carry this object, and for failures the error code, into those
 * static bodies through an Object[].
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class VolumeBackupManagerImpl$30 extends org.fenlario.header.core.Completion {
    final VolumeBackupManagerImpl outer;
    private final WhileCompletion whileCompletion;
    private final ErrorCodeList errList;

    VolumeBackupManagerImpl$30(VolumeBackupManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, ErrorCodeList errList) {
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        this.errList = errList;
        super(backup, backups);
        // The thread-context after-advice receives the new object only once all fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // thread context is set first, then the async-backup and single-call aspects wrap the body
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[1];
        args[0] = this;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new VolumeBackupManagerImpl$30$AjcClosure3(args));
    }

    /**
     * Same layering as success, but the error code travels as args[1] so each closure can pass it
     * down to fail_aroundBody4.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new VolumeBackupManagerImpl$30$AjcClosure7(args));
    }

    /**
     * Innermost success body, reached through AjcClosure1 once the single-call aspect lets it run.
     */
    static final void success_aroundBody0(VolumeBackupManagerImpl$30 self) {
        self.whileCompletion.done();
    }

    /**
     * Middle success layer, reached through AjcClosure3 from the async-backup advice.
     */
    static final void success_aroundBody2(VolumeBackupManagerImpl$30 self) {
        Object[] args = new Object[1];
        args[0] = self;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new VolumeBackupManagerImpl$30$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VolumeBackupManagerImpl$30 self, ErrorCode errorCode) {
        // Appending to the shared list lets the loop owner read every recorded cause after the
        // loop ends.
        self.errList.getCauses().add(errorCode);
        self.whileCompletion.allDone();
    }

    /**
     * Middle fail layer, reached through AjcClosure7 from the async-backup advice.
     */
    static final void fail_aroundBody6(VolumeBackupManagerImpl$30 self, ErrorCode errorCode) {
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new VolumeBackupManagerImpl$30$AjcClosure5(args));
    }
}
