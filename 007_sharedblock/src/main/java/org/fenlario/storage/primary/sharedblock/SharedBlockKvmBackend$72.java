/*
 * Adapts the response of a shared block lock check to a caller's completion. On success it hands
 * on only the response's failedVgs value; on failure it logs the primary storage uuids and host
 * uuid from the ping message and passes the error on unchanged. Each public callback first sets
 * the thread context and then runs through the async backup aspect. That aspect's closure calls
 * the matching aroundBody method, which runs the real body under the single call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$72 extends ReturnValueCompletion<SharedBlockKvmCommands.CheckLockRsp> {
    SharedBlockKvmBackend$72(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, PingHostAttachedPrimaryStoragesMsg pingHostMsg) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.pingHostMsg = pingHostMsg;
        // Runs last in the constructor, after the three fields are assigned, so the aspect
        // receives a callback whose fields are already filled.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend backend;
    /**
     * Typed raw, so success can hand it the failedVgs value rather than the whole CheckLockRsp.
     */
    private final ReturnValueCompletion completion;
    /**
     * Read only in the failure body, to name the primary storages and host in the log line.
     */
    private final PingHostAttachedPrimaryStoragesMsg pingHostMsg;

    // the callbacks run their bodies through the thread context, async backup and single call aspects
    @Override
    public void success(SharedBlockKvmCommands.CheckLockRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$72$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$72$AjcClosure7(new Object[]{this, err}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$72 self, SharedBlockKvmCommands.CheckLockRsp rsp) {
        // Forwards only rsp.failedVgs; no other field of the response reaches the caller.
        self.completion.success(rsp.failedVgs);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$72 self, SharedBlockKvmCommands.CheckLockRsp rsp) {
        // Middle layer reached from the async backup closure; it wraps the real success body in
        // the single call aspect through closure 1.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$72$AjcClosure1(new Object[]{self, rsp}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$72 self, ErrorCode err) {
        // Logged at debug level before the error is passed on, so the line is written even if the
        // caller's fail handler throws.
        SharedBlockKvmBackend.logger.debug(String.format("check sharedblock[%s] lock on host %s failed: %s", self.pingHostMsg.getPrimaryStorageUuids(),
                self.pingHostMsg.getHostUuid(), err.getDescription()));
        self.completion.fail(err);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$72 self, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$72$AjcClosure5(new Object[]{self, err}));
    }
}
