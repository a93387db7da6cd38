/*
 * Ends a backing-chain query loop by turning the collected errors into a single outcome on the
 * caller's completion. done wraps self and its argument in AjcClosure1 and hands them to
 * AsyncBackupAspect. When that closure runs, it reaches done_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageReply;

class SharedBlockKvmBackend$148 extends WhileDoneCompletion {

    private final ErrorCodeList val$err;
    private final ReturnValueCompletion val$completion;
    private final GetVolumeBackingChainFromPrimaryStorageReply val$reply;
    final SharedBlockKvmBackend this$0;

    /**
     * Unlike the per-path completions, no thread-context before-advice runs here.
     */
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SharedBlockKvmBackend$148$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    /**
     * The decision reads val$err, not the list passed to done. If val$err holds any cause, only
     * the first goes to fail: for example, with two failed paths only the first recorded error is
     * reported. Otherwise the filled reply goes to success.
     */
    static final void done_aroundBody0(SharedBlockKvmBackend$148 self, ErrorCodeList errorCodeList) {
        if (!self.val$err.getCauses().isEmpty()) {
            self.val$completion.fail(self.val$err.getCauses().get(0));
        } else {
            self.val$completion.success(self.val$reply);
        }
    }

    /**
     * The error list and reply are captured as given, and the outcome is built from them when done
     * fires.
     */
    SharedBlockKvmBackend$148(SharedBlockKvmBackend sharedBlockKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ErrorCodeList errorCodeList, ReturnValueCompletion returnValueCompletion, GetVolumeBackingChainFromPrimaryStorageReply getVolumeBackingChainFromPrimaryStorageReply) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = sharedBlockKvmBackend;
        this.val$err = errorCodeList;
        this.val$completion = returnValueCompletion;
        this.val$reply = getVolumeBackingChainFromPrimaryStorageReply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
