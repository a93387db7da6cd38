/*
 * Collapses the outcome of a loop into one Completion result: done passes through
 * AsyncBackupAspect around advice to doneBody. doneBody fails with the first collected cause, or
 * succeeds when none were collected.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class InitKvmHostDoneCompletion extends WhileDoneCompletion {
    private final Completion completion;

    public InitKvmHostDoneCompletion(AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new InitKvmHostDoneCompletionAjcClosure1(new Object[]{this, errorCodeList}));
    }

    static void doneBody(InitKvmHostDoneCompletion self, ErrorCodeList errorCodeList) {
        // Only the first cause is forwarded: with three causes the caller gets get(0) and the
        // other two are dropped. An empty list counts as success.
        if (!errorCodeList.getCauses().isEmpty()) {
            self.completion.fail(errorCodeList.getCauses().get(0));
        } else {
            self.completion.success();
        }
    }
}
