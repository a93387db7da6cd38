/*
 * Finish callback for a WhileCompletion loop that then advances another loop. When the loop ends,
 * it copies at most one error from sourceErrList into errList and then calls
 * whileCompletion.done(), so the other loop advances whether or not this one collected errors.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$159$2 extends WhileDoneCompletion {
    final SharedBlockKvmBackend$159 parent;
    private final ErrorCodeList sourceErrList;
    private final ErrorCodeList errList;
    private final WhileCompletion whileCompletion;

    SharedBlockKvmBackend$159$2(SharedBlockKvmBackend$159 parent, AsyncBackup backup, AsyncBackup[] backups,
                                final ErrorCodeList sourceErrList, final ErrorCodeList errList,
                                final WhileCompletion whileCompletion) {
        super(backup, backups);
        this.parent = parent;
        this.sourceErrList = sourceErrList;
        this.errList = errList;
        this.whileCompletion = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Unlike the step callbacks, done has no SetThreadContextAspect or CompletionSingleCallAspect
     * layer; only AsyncBackupAspect around advice wraps the body.
     */
    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SharedBlockKvmBackend$159$2$AjcClosure1(args));
    }

    // forwards only the first collected error to the outer list
    static final void done_aroundBody0(SharedBlockKvmBackend$159$2 self, ErrorCodeList errorCodeList) {
        // The decision rests on sourceErrList rather than the errorCodeList argument: with causes
        // [e1, e2] only e1 is added, and with no causes nothing is added.
        if (!self.sourceErrList.getCauses().isEmpty()) {
            self.errList.getCauses().add(self.sourceErrList.getCauses().get(0));
        }

        self.whileCompletion.done();
    }
}
