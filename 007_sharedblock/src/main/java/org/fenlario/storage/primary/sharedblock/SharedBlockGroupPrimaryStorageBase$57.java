/*
 * Completion that turns the result of a volume backing chain lookup into the bus reply for the
 * GetVolumeBackingChainFromPrimaryStorageMsg. success and fail each pass the
 * SetThreadContextAspect before advice and then the AsyncBackupAspect around advice, carrying
 * closure 3 or closure 7. Those closures call aroundBody2 or aroundBody6, which wrap closure 1 or
 * closure 5 in the CompletionSingleCallAspect around advice. Only the innermost bodies,
 * aroundBody0 and aroundBody4, log and reply, so the request is answered only if every advice in
 * the chain proceeds. On success the received reply is forwarded unchanged; on failure a fresh
 * reply carries the error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$57 extends ReturnValueCompletion<GetVolumeBackingChainFromPrimaryStorageReply> {
    /**
     * Storage base whose bus sends the reply.
     */
    final SharedBlockGroupPrimaryStorageBase primaryStorage;
    /**
     * Request being answered; its primary storage uuid is used in the log lines and it is the
     * target of bus.reply.
     */
    private final GetVolumeBackingChainFromPrimaryStorageMsg val$msg;

    SharedBlockGroupPrimaryStorageBase$57(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, GetVolumeBackingChainFromPrimaryStorageMsg getVolumeBackingChainFromPrimaryStorageMsg) {
        primaryStorage = base;
        val$msg = getVolumeBackingChainFromPrimaryStorageMsg;
        super(backup, backups);
        // Runs the HasThreadContextAspect after advice only once both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(GetVolumeBackingChainFromPrimaryStorageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The reply reaches the innermost body only through closure 3, then aroundBody2, then
        // closure 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$57$AjcClosure3(new Object[]{this, reply}));
    }

    /**
     * Innermost success body: logs at info level and forwards the reply unchanged as the answer to
     * val$msg.
     */
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$57 ajc$this, GetVolumeBackingChainFromPrimaryStorageReply reply) {
        SharedBlockGroupPrimaryStorageBase.logger.info(String.format("successfully get volume backing chain from primary storage %s", new Object[]{ajc$this.val$msg.getPrimaryStorageUuid()}));
        ajc$this.primaryStorage.bus.reply(ajc$this.val$msg, reply);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$57 ajc$this, GetVolumeBackingChainFromPrimaryStorageReply reply) {
        // Second layer: wraps the real success body in the CompletionSingleCallAspect advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockGroupPrimaryStorageBase$57$AjcClosure1(new Object[]{ajc$this, reply}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Failure mirrors success, going through closure 7, then aroundBody6, then closure 5.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$57$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost failure body: logs without the error details, then answers val$msg with a new
     * reply holding only the error code.
     */
    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$57 ajc$this, ErrorCode errorCode) {
        SharedBlockGroupPrimaryStorageBase.logger.error(String.format("failed to get volume backing chain from primary storage %s", new Object[]{ajc$this.val$msg.getPrimaryStorageUuid()}));
        GetVolumeBackingChainFromPrimaryStorageReply reply = new GetVolumeBackingChainFromPrimaryStorageReply();
        reply.setError(errorCode);
        ajc$this.primaryStorage.bus.reply(ajc$this.val$msg, reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$57 ajc$this, ErrorCode errorCode) {
        // Second layer on failure: wraps fail_aroundBody4 in the CompletionSingleCallAspect
        // advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockGroupPrimaryStorageBase$57$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
