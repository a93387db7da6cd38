/*
 * Handles the agent's backing-chain response for one install path. On success it records the chain
 * and its total size in the reply, and on failure it appends the error to an error list. Either
 * way it then calls done on the loop completion, so the surrounding While can move on. Each public
 * entry point first runs the SetThreadContextAspect before-advice, then passes through
 * AsyncBackupAspect and then CompletionSingleCallAspect before the body runs. Each layer passes
 * self and the argument along in a closure array. All fields are set once in the constructor and
 * never reassigned.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Collections;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageReply;

class SharedBlockKvmBackend$147 extends ReturnValueCompletion<SharedBlockKvmCommands.GetBackingChainRsp> {

    /**
     * Entries are keyed by val$installPath, so one reply object can hold results for several
     * paths.
     */
    private final GetVolumeBackingChainFromPrimaryStorageReply val$reply;
    private final String val$installPath;
    /**
     * done is called at the end of both body methods, so the loop advances whether the query
     * succeeded or failed.
     */
    private final WhileCompletion val$compl;
    /**
     * Failures are appended here instead of stopping the loop, so one failing path does not end
     * the queries for the others.
     */
    private final ErrorCodeList val$err;
    final SharedBlockKvmBackend this$0;

    @Override
    public void success(SharedBlockKvmCommands.GetBackingChainRsp backingChainRsp) {
        // The before-advice runs ahead of the AsyncBackupAspect layer, so the rest of the chain
        // starts after it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$147$AjcClosure3(new Object[]{this, backingChainRsp}));
    }

    /**
     * A null or empty chain is stored as an empty list with size 0 instead of being left out, so a
     * successful query always leaves an entry for this path.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$147 self, SharedBlockKvmCommands.GetBackingChainRsp rsp) {
        if (rsp.backingChain == null || rsp.backingChain.isEmpty()) {
            self.val$reply.putBackingChainInstallPath(self.val$installPath, Collections.emptyList());
            self.val$reply.putBackingChainSize(self.val$installPath, 0L);
        } else {
            // Each chain element is turned into a URL by makeSblkInstallUrl and keeps the agent's
            // order. For example, a chain of two paths gives a two-element list in the same order.
            // The size is taken from rsp.totalSize, not summed here.
            self.val$reply.putBackingChainInstallPath(self.val$installPath, rsp.backingChain.stream().map(it -> {
                return self.this$0.makeSblkInstallUrl(it);
            }).collect(Collectors.toList()));
            self.val$reply.putBackingChainSize(self.val$installPath, rsp.totalSize);
        }
        // done comes after both puts, so the loop cannot move on before this path's result is
        // stored.
        self.val$compl.done();
    }

    /**
     * Second layer of the success path: hands self and rsp to CompletionSingleCallAspect inside a
     * new closure.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$147 self, SharedBlockKvmCommands.GetBackingChainRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$147$AjcClosure1(new Object[]{self, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$147$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Records the error and still calls done, so a failed path does not stop the loop. The first
     * error added ends up at index 0 of the list.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$147 self, ErrorCode errorCode) {
        self.val$err.getCauses().add(errorCode);
        self.val$compl.done();
    }

    /**
     * This is what AjcClosure7.run calls. It passes the failure on to CompletionSingleCallAspect
     * in a closure of self and errorCode.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$147 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$147$AjcClosure5(new Object[]{self, errorCode}));
    }

    /**
     * asyncBackup and asyncBackupArr go to the ReturnValueCompletion constructor, and the
     * remaining arguments are captured for the body methods.
     */
    SharedBlockKvmBackend$147(SharedBlockKvmBackend sharedBlockKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, GetVolumeBackingChainFromPrimaryStorageReply getVolumeBackingChainFromPrimaryStorageReply, String installPath, WhileCompletion whileCompletion, ErrorCodeList errorCodeList) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = sharedBlockKvmBackend;
        this.val$reply = getVolumeBackingChainFromPrimaryStorageReply;
        this.val$installPath = installPath;
        this.val$compl = whileCompletion;
        this.val$err = errorCodeList;
        // The HasThreadContextAspect after-advice runs only after every field has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
