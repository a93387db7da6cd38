/*
 * Turns a VM-metadata scan response into a ScanVmInstanceMetadataFromPrimaryStorageReply and
 * passes it, or an error, to the caller's completion. Each public callback first runs the
 * thread-context before advice. It then gives the async-backup around advice a closure holding
 * this object and the argument. The static aroundBody methods nest in pairs: success_aroundBody2
 * wraps success_aroundBody0, and fail_aroundBody6 wraps fail_aroundBody4, each inside the
 * single-call around advice. So the real body runs innermost, after both layers of advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageReply;

class SharedBlockKvmBackend$173 extends ReturnValueCompletion<SharedBlockKvmCommands.ScanVmMetadataRsp> {
    SharedBlockKvmBackend$173(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        this.backend = backend;
        this.completion = completion;
        super(backup, backups);
        // Hands the finished instance to the thread-context after advice; this has to follow the
        // field assignments so the advice gets a fully set object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend backend;

    /**
     * The caller's completion; both real bodies report to it, success with a built reply, failure
     * with the error as received.
     */
    private final ReturnValueCompletion completion;

    // woven call chain: thread context, async backup, then the single-call guard around the real body
    @Override
    public void success(SharedBlockKvmCommands.ScanVmMetadataRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$173$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The failure path uses the same layering as success: before advice, then the async-backup
        // around advice with a closure carrying this object and the error.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$173$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$173 self, SharedBlockKvmCommands.ScanVmMetadataRsp rsp) {
        // A fresh reply is built here and only the metadata entries are copied onto it; nothing
        // else from the response reaches the caller.
        ScanVmInstanceMetadataFromPrimaryStorageReply reply = new ScanVmInstanceMetadataFromPrimaryStorageReply();
        reply.setVmInstanceMetadata(rsp.getMetadataEntries());
        self.completion.success(reply);
    }

    /**
     * Wraps success_aroundBody0 in the single-call around advice, so the reply is built and sent
     * only inside that guard.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$173 self, SharedBlockKvmCommands.ScanVmMetadataRsp rsp) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$173$AjcClosure1(new Object[]{self, rsp}));
    }

    /**
     * The error goes to the caller's completion unchanged, with no reply object built.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$173 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Wraps fail_aroundBody4 in the single-call around advice, matching the success side.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$173 self, ErrorCode errorCode) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$173$AjcClosure5(new Object[]{self, errorCode}));
    }
}
