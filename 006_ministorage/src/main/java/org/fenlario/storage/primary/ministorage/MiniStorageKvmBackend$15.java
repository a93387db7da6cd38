/*
 * Per-host callback in a fan-out connect, where every path through the innermost bodies
 * acknowledges the shared AsyncLatch once. A failure also appends the error and this host's uuid
 * to the shared MiniStorageKvmBackend$2Result, which is the shape MiniStorageKvmBackend$14 reads.
 * Nothing here fails a caller; errors only accumulate. Both entry points pass through the
 * thread-context advice, AsyncBackupAspect and CompletionSingleCallAspect before reaching the
 * innermost bodies.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$15 extends ReturnValueCompletion<MiniStorageKvmCommands.ConnectRsp> {
    /**
     * Shared latch that is acknowledged exactly once on each path, whether the host succeeds or
     * fails.
     */
    private final AsyncLatch val$latch;
    /**
     * Shared result, where each failure appends to errorCodes and huuids in the same call.
     */
    private final MiniStorageKvmBackend$2Result val$ret;
    /**
     * Uuid of the host this callback covers, which is recorded only when that host fails.
     */
    private final String val$hostUuid;
    final MiniStorageKvmBackend this$0;

    MiniStorageKvmBackend$15(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            AsyncLatch latch, MiniStorageKvmBackend$2Result result, String hostUuid) {
        this$0 = backend;
        val$latch = latch;
        val$ret = result;
        val$hostUuid = hostUuid;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through AsyncBackupAspect, then CompletionSingleCallAspect
    @Override
    public void success(MiniStorageKvmCommands.ConnectRsp ret) {
        // Sets the thread context first, then hands AjcClosure3 with [this, ret] to
        // AsyncBackupAspect.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageKvmBackend$15$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageKvmBackend$15$AjcClosure7(args));
    }

    /**
     * The ConnectRsp is dropped, so a success only counts toward the latch.
     */
    static final void success_aroundBody0(MiniStorageKvmBackend$15 ajc$this, MiniStorageKvmCommands.ConnectRsp ret) {
        ajc$this.val$latch.ack();
    }

    /**
     * Middle success layer that wraps success_aroundBody0 in CompletionSingleCallAspect through
     * AjcClosure1.
     */
    static final void success_aroundBody2(MiniStorageKvmBackend$15 ajc$this, MiniStorageKvmCommands.ConnectRsp ret) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
                new MiniStorageKvmBackend$15$AjcClosure1(args));
    }

    /**
     * Records the error and host before calling ack, so both are already in the result by the time
     * the latch is acknowledged.
     */
    static final void fail_aroundBody4(MiniStorageKvmBackend$15 ajc$this, ErrorCode errorCode) {
        ajc$this.val$ret.errorCodes.add(errorCode);
        ajc$this.val$ret.huuids.add(ajc$this.val$hostUuid);
        ajc$this.val$latch.ack();
    }

    /**
     * Middle fail layer that wraps fail_aroundBody4 in CompletionSingleCallAspect through
     * AjcClosure5.
     */
    static final void fail_aroundBody6(MiniStorageKvmBackend$15 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
                new MiniStorageKvmBackend$15$AjcClosure5(args));
    }
}
