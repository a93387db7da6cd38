/*
 * Finishes a loop of async tasks by reporting success to a wrapped completion. The done callback
 * passes through async-backup around advice before reaching the static body. The body calls
 * success without examining the error list, so errors gathered during the loop are not passed on.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$150 extends WhileDoneCompletion {

    SharedBlockKvmBackend$150(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Registers thread context only after the backend and completion fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven advice: the body runs inside the async-backup guard
    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SharedBlockKvmBackend$150$AjcClosure1(args));
    }

    static final void done_aroundBody0(SharedBlockKvmBackend$150 self, ErrorCodeList errorCodeList) {
        // The errorCodeList argument is ignored here, so a loop that collected errors still
        // reports success.
        self.completion.success();
    }
    final org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend backend;
    private final Completion completion;
}
