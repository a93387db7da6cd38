/*
 * Answers a request to download bits from a KVM host to primary storage. Success logs the install
 * path, source host and primary storage, then forwards the reply it was given. Fail logs the same
 * fields and replies with a new reply that carries the error. Both paths run
 * SetThreadContextAspect's before advice first. They then go through two nested around advices,
 * AsyncBackupAspect outside and CompletionSingleCallAspect inside. Each advice gets a closure
 * whose state holds this at index 0 and the value at index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$53 extends ReturnValueCompletion<DownloadBitsFromKVMHostToPrimaryStorageReply>
{
    /**
     * Enclosing storage instance; only its bus is used here, to send the reply.
     */
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * Request being answered; both replies are addressed to it and its getters fill the log lines.
     */
    private final DownloadBitsFromKVMHostToPrimaryStorageMsg val$msg;
    
    SharedBlockGroupPrimaryStorageBase$53(final SharedBlockGroupPrimaryStorageBase base, final AsyncBackup backup, final AsyncBackup[] backups, final DownloadBitsFromKVMHostToPrimaryStorageMsg msg) {
        super(backup, backups);
        this.this$0 = base;
        this.val$msg = msg;
        // Placed after both assignments, so HasThreadContextAspect's after advice receives this
        // with the enclosing instance and request already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    /**
     * Nothing is logged or replied here directly; the reply reaches the request only if
     * AsyncBackupAspect's around advice proceeds into its closure.
     */
    @Override
    public void success(final DownloadBitsFromKVMHostToPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$53$AjcClosure3(os));
    }
    
    /**
     * Same layering as success, but with the error code as the closure's second state entry and
     * AsyncBackupAspect's failure-side advice.
     */
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$53$AjcClosure7(os));
    }
    
    // Original success body, run inside the woven advice chain
    static final void success_aroundBody0(final SharedBlockGroupPrimaryStorageBase$53 self, final DownloadBitsFromKVMHostToPrimaryStorageReply returnValue) {
        SharedBlockGroupPrimaryStorageBase.logger.info(String.format("successfully downloaded bits %s from kvm host %s to primary storage %s", self.val$msg.getHostInstallPath(), self.val$msg.getSrcHostUuid(), self.val$msg.getPrimaryStorageUuid()));
        // The received reply object is passed on unchanged, so fields set downstream reach the
        // requester as they are.
        self.this$0.bus.reply(self.val$msg, returnValue);
    }
    
    /**
     * Inner layer of the success path: repacks completion and reply into a new state array for
     * CompletionSingleCallAspect's around advice.
     */
    static final void success_aroundBody2(final SharedBlockGroupPrimaryStorageBase$53 completion, final DownloadBitsFromKVMHostToPrimaryStorageReply reply) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = completion;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockGroupPrimaryStorageBase$53$AjcClosure1(os));
    }
    
    // Original fail body, run inside the woven advice chain
    static final void fail_aroundBody4(final SharedBlockGroupPrimaryStorageBase$53 self, final ErrorCode errorCode) {
        SharedBlockGroupPrimaryStorageBase.logger.error(String.format("failed to download bits %s from kvm host %s to primary storage %s", self.val$msg.getHostInstallPath(), self.val$msg.getSrcHostUuid(), self.val$msg.getPrimaryStorageUuid()));
        // A new reply holding only the error code is built, so the requester still gets an answer
        // when the download fails.
        final DownloadBitsFromKVMHostToPrimaryStorageReply reply = new DownloadBitsFromKVMHostToPrimaryStorageReply();
        reply.setError(errorCode);
        self.this$0.bus.reply(self.val$msg, reply);
    }
    
    static final void fail_aroundBody6(final SharedBlockGroupPrimaryStorageBase$53 completion, final ErrorCode code) {
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = completion;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockGroupPrimaryStorageBase$53$AjcClosure5(os));
    }
}
