/*
 * Completion for a CheckBitsRsp. On success it builds a fresh CheckMiniStorageReply holding the
 * existing flag, the keys of the replications map and the storage network status, and passes it to
 * the outer completion. Errors are forwarded unchanged. The calls go in the same order as in the
 * sibling completions: the thread-context before hook, then AsyncBackupAspect advice, then
 * CompletionSingleCallAspect advice, with the AjcClosure3/1 and AjcClosure7/5 pairs carrying the
 * arguments into success_aroundBody0 and fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$37 extends ReturnValueCompletion<MiniStorageKvmCommands.CheckBitsRsp> {
    final MiniStorageKvmBackend this$0;
    
    private final ReturnValueCompletion val$completion;
    
    MiniStorageKvmBackend$37(final MiniStorageKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion) {
        this.this$0 = backend;
        this.val$completion = completion;
        super(backup, backups);
        // The HasThreadContextAspect after hook runs once val$completion is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success(final MiniStorageKvmCommands.CheckBitsRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The response travels in the closure state; the reply is built only if the advice
        // proceeds.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$37$AjcClosure3(new Object[] { this, rsp }));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$37$AjcClosure7(new Object[] { this, errorCode }));
    }
    
    static final void success_aroundBody0(final MiniStorageKvmBackend$37 self, final MiniStorageKvmCommands.CheckBitsRsp rsp) {
        // A new reply is built for every successful call, unlike the sibling completions that fill
        // a reply captured in advance.
        CheckMiniStorageReply reply = new CheckMiniStorageReply();
        reply.setExisting(rsp.existing);
        // Only the keys of rsp.replications are reported as LV UUIDs; the map values are dropped.
        // A null map here would throw before any completion is called.
        reply.setLvUuids(rsp.replications.keySet());
        reply.setStorageNetworkStatus(rsp.storageNetworkStatus);
        self.val$completion.success(reply);
    }
    
    // ensures the completion is called only once
    static final void success_aroundBody2(final MiniStorageKvmBackend$37 self, final MiniStorageKvmCommands.CheckBitsRsp rsp) {
        // AjcClosure1 captures self and the response for success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MiniStorageKvmBackend$37$AjcClosure1(new Object[] { self, rsp }));
    }
    
    static final void fail_aroundBody4(final MiniStorageKvmBackend$37 self, final ErrorCode errorCode) {
        self.val$completion.fail(errorCode);
    }
    
    static final void fail_aroundBody6(final MiniStorageKvmBackend$37 self, final ErrorCode errorCode) {
        // AjcClosure5 captures self and errorCode so that the advice can run fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MiniStorageKvmBackend$37$AjcClosure5(new Object[] { self, errorCode }));
    }
}
