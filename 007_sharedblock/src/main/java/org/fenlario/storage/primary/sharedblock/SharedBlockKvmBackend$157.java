/*
 * Callback for a host agent's qcow2 hash request: on success it answers the original snapshot
 * message with a reply carrying the snapshot UUID and the returned hash value, and on failure it
 * passes the error straight to the caller's completion. Each of success and fail first runs
 * SetThreadContextAspect before-advice and then enters AsyncBackupAspect around advice. That
 * advice's closure calls a static body that adds CompletionSingleCallAspect around advice, and
 * only the innermost static body does the actual work.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;

//snapshot encrypted hash value
class SharedBlockKvmBackend$157 extends ReturnValueCompletion<SharedBlockKvmCommands.GetQcow2HashValueRsp> {
    final SharedBlockKvmBackend backend;
    private final GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg;
    /**
     * Caller's completion, which receives either the built reply or the agent's error.
     */
    private final ReturnValueCompletion completion;

    SharedBlockKvmBackend$157(final SharedBlockKvmBackend backend, AsyncBackup backup,
                              AsyncBackup[] backups, final GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg,
                              final ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        this.completion = completion;
        // Runs the HasThreadContextAspect after-advice only after all three fields are assigned,
        // so the advice sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.GetQcow2HashValueRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this callback and index 1 the response; the closures read these same
        // positions back, so the order must not change.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$157$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$157$AjcClosure7(args));
    }

    /**
     * Innermost success body, reached through AjcClosure3 and then AjcClosure1; the snapshot UUID
     * is copied from the request and the encrypt field from the response's hash value.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$157 self, SharedBlockKvmCommands.GetQcow2HashValueRsp rsp) {
        GetVolumeSnapshotEncryptedOnPrimaryStorageReply reply = new GetVolumeSnapshotEncryptedOnPrimaryStorageReply();
        reply.setSnapshotUuid(self.msg.getSnapshotUuid());
        reply.setEncrypt(rsp.getHashValue());
        self.completion.success(reply);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$157 self,
                                          SharedBlockKvmCommands.GetQcow2HashValueRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$157$AjcClosure1(args));
    }

    /**
     * Innermost failure body: the agent's error code reaches the caller unchanged, and no reply is
     * built.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$157 self, ErrorCode errCode) {
        self.completion.fail(errCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$157 self,
                                       ErrorCode errCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$157$AjcClosure5(args));
    }
}
