/*
 * Answers a ScanVmInstanceMetadataFromPrimaryStorageMsg once the shared block backend finishes
 * scanning the group's VM metadata: success sends the backend's reply, failure puts the error on
 * the reply prepared by the caller and sends that.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ScanVmInstanceMetadataFromPrimaryStorageReply;

class ScanVmMetadataCompletion extends ReturnValueCompletion<ScanVmInstanceMetadataFromPrimaryStorageReply> {
    final SharedBlockGroupPrimaryStorageBase storage;
    private final ScanVmInstanceMetadataFromPrimaryStorageMsg message;
    /**
     * Prepared by the caller before the backend is called. Only the failure path uses it, so any
     * fields the caller set on it go back along with the error.
     */
    private final ScanVmInstanceMetadataFromPrimaryStorageReply queryReply;

    ScanVmMetadataCompletion(SharedBlockGroupPrimaryStorageBase sbgPs, AsyncBackup backup, AsyncBackup[] backups, ScanVmInstanceMetadataFromPrimaryStorageMsg msg, ScanVmInstanceMetadataFromPrimaryStorageReply reply) {
        super(backup, backups);
        this.storage = sbgPs;
        this.message = msg;
        this.queryReply = reply;
        // Runs after all three fields are set, so HasThreadContextAspect's advice sees the
        // finished object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ScanVmInstanceMetadataFromPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // Closure3 reads the reply back from index 1 of this array. Index 0 is not read, because
        // the completion comes from run's own argument.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ScanVmMetadataCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ScanVmMetadataCompletionAjcClosure7(args));
    }

    // body of success, reached through the aspect closures
    static final void success_aroundBody0(ScanVmMetadataCompletion self, ScanVmInstanceMetadataFromPrimaryStorageReply returnValue) {
        // The backend's own reply object is sent, so queryReply stays unused on success.
        self.storage.bus.reply(self.message, returnValue);
    }

    /**
     * Middle layer of success: it wraps the body in CompletionSingleCallAspect's advice, is
     * reached through Closure3, and leads to Closure1.
     */
    static final void success_aroundBody2(ScanVmMetadataCompletion completion, ScanVmInstanceMetadataFromPrimaryStorageReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ScanVmMetadataCompletionAjcClosure1(args));
    }

    // body of fail, reached through the aspect closures
    static final void fail_aroundBody4(ScanVmMetadataCompletion self, ErrorCode errorCode) {
        // The error goes onto the prepared reply before it is sent back to the message's sender.
        self.queryReply.setError(errorCode);
        self.storage.bus.reply(self.message, self.queryReply);
    }

    /**
     * Middle layer of fail, with Closure7 above it and Closure5 below, matching the success path.
     */
    static final void fail_aroundBody6(ScanVmMetadataCompletion completion, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ScanVmMetadataCompletionAjcClosure5(args));
    }
}
