/*
 * Receives the agent's reply to the encrypt-in-place command, turns it into an
 * EncryptVolumeBitsOnPrimaryStorageReply or an error for the caller, and then advances the sync
 * chain. Each entry point first sets thread context, then passes through AsyncBackup advice and
 * CompletionSingleCall advice via closures before it reaches a body. Success goes through
 * Closure3, success_aroundBody2, Closure1 and then success_aroundBody0. Failure goes through
 * Closure7, fail_aroundBody6, Closure5 and then fail_aroundBody4. Both bodies end by calling next
 * on the chain, so the chain moves on whether or not the encryption worked.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageReply;

class SharedBlockKvmBackend$17$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    /**
     * Caller's completion that gets the final reply or the wrapped error.
     */
    private final ReturnValueCompletion val$completion;
    /**
     * Chain held by the enclosing task. next() is called on both outcomes so that the chain can
     * move on.
     */
    private final SyncTaskChain val$chain;
    /**
     * Request that supplies the volume uuid, install path and host uuid used in the error text.
     */
    private final EncryptVolumeBitsOnPrimaryStorageMsg val$msg;
    final SharedBlockKvmBackend$17 this$1;

    SharedBlockKvmBackend$17$1(SharedBlockKvmBackend$17 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain, EncryptVolumeBitsOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$completion = completion;
        this.val$chain = chain;
        this.val$msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp ret) {
        // the body runs through the AsyncBackup and CompletionSingleCall advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$17$1$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$17$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$17$1 ajc$this, SharedBlockKvmCommands.AgentRsp ret) {
        // The agent response is not read, so the caller gets an empty reply. The caller is
        // completed before the chain advances.
        ajc$this.val$completion.success(new EncryptVolumeBitsOnPrimaryStorageReply());
        ajc$this.val$chain.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$17$1 ajc$this, SharedBlockKvmCommands.AgentRsp agentRsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockKvmBackend$17$1$AjcClosure1(new Object[]{ajc$this, agentRsp}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$17$1 ajc$this, ErrorCode errorCode) {
        // The agent error becomes the cause of an operation error. For example, volume "v1" at
        // path "p" on host "h" gives "failed to encrypt volume[uuid:v1] bits at path[p] on
        // host[uuid:h]: " followed by the cause.
        ajc$this.val$completion.fail(Platform.operr("failed to encrypt volume[uuid:%s] bits at path[%s] on host[uuid:%s]: %s", ajc$this.val$msg.getVolumeUuid(), ajc$this.val$msg.getInstallPath(), ajc$this.val$msg.getHostUuid(), errorCode));
        ajc$this.val$chain.next();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$17$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockKvmBackend$17$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
