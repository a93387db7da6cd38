/*
 * Finishes a loop by turning collected errors into one Completion outcome. done passes through
 * AsyncBackupAspect's around advice, whose closure calls done_aroundBody0. That body reads the
 * errList captured at construction, not the errorCodeList argument.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$143 extends WhileDoneCompletion {
    final SharedBlockKvmBackend backend;
    private final ErrorCodeList errList;
    private final Completion completion;

    SharedBlockKvmBackend$143(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.errList = errList;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCodeList};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SharedBlockKvmBackend$143$AjcClosure1(args));
    }

    static final void done_aroundBody0(SharedBlockKvmBackend$143 self, ErrorCodeList errorCodeList) {
        // An empty list means success. Otherwise only the first cause is reported: with causes [A,
        // B], the caller gets fail(A) and B is dropped.
        if (self.errList.getCauses().isEmpty()) {
            self.completion.success();
        } else {
            self.completion.fail(self.errList.getCauses().get(0));
        }

    }
}
