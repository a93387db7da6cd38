/*
 * Ends a loop over steps by reporting to a Completion. It fails with the first cause in the
 * ErrorCodeList given at construction, or succeeds when that list is empty. The body runs under
 * AsyncBackupAspect through ErrorCodesDoneCompletionClosure1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class ErrorCodesDoneCompletion extends WhileDoneCompletion {
    final SharedBlockKvmBackend backend;
    /**
     * Read when done fires rather than at construction, so causes added by earlier steps are
     * included.
     */
    private final ErrorCodeList errorCodes;
    private final Completion completion;

    ErrorCodesDoneCompletion(SharedBlockKvmBackend backend, AsyncBackup one, AsyncBackup[] others, ErrorCodeList errorCodes,
            Completion completion) {
        super(one, others);
        this.backend = backend;
        this.errorCodes = errorCodes;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the body runs through the AsyncBackup aspect
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new ErrorCodesDoneCompletionClosure1(args));
    }

    /**
     * The errorCodeList argument is not consulted; the outcome depends only on the list held in
     * the field.
     */
    static final void done_aroundBody0(ErrorCodesDoneCompletion doneCompletion, ErrorCodeList errorCodeList) {
        // reports the first collected error, if any
        if (!doneCompletion.errorCodes.getCauses().isEmpty()) {
            // With causes [A, B], only A is reported; B stays in the list but is not passed on.
            doneCompletion.completion.fail(doneCompletion.errorCodes.getCauses().get(0));
        } else {
            doneCompletion.completion.success();
        }
    }
}
