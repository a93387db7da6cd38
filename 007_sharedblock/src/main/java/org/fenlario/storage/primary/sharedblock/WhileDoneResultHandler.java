/*
 * Turns the end of a WhileCompletion loop into one result on a FutureCompletion: done() passes
 * through AsyncBackupAspect around advice with a closure that runs doneBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class WhileDoneResultHandler extends WhileDoneCompletion {
    final SharedBlockKvmBackend backend;
    private final FutureCompletion completion;

    WhileDoneResultHandler(SharedBlockKvmBackend backend, AsyncBackup parent, AsyncBackup[] children, FutureCompletion completion) {
        super(parent, children);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList){
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new WhileDoneResultHandlerDoneClosure(state));
    }

    static final void doneBody(WhileDoneResultHandler closureThis, ErrorCodeList errorCodeList){
        // Only the first cause is reported: for causes [e1, e2] the future fails with e1 and e2 is
        // dropped; an empty list means no step added an error, so the future succeeds.
        if (!errorCodeList.getCauses().isEmpty()) {
            closureThis.completion.fail(errorCodeList.getCauses().get(0));
        } else {
            closureThis.completion.success();
        }
    }
}
