/*
 * Per-host completion in a fan-out over the hosts of a cluster. Each host's outcome acknowledges
 * one shared AsyncLatch. On failure, the callback first adds the error code and the host uuid to a
 * shared result object, and the cluster-level callback reads that object later. success and fail
 * pass through the same chain as the other callbacks: SetThreadContextAspect before-advice,
 * AsyncBackupAspect around-advice, then CompletionSingleCallAspect around-advice. Only the
 * innermost bodies touch the latch or the result. Several hosts can finish concurrently, so they
 * all write to the same result instance.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.CompletionSingleCallAspect;

class MiniStorageKvmBackend$19 extends org.fenlario.header.core.Completion {
    final MiniStorageKvmBackend backend;
    /**
     * Shared with the other per-host callbacks; each outcome that reaches the innermost body
     * acknowledges it once.
     */
    private final org.fenlario.header.core.AsyncLatch latch;
    /**
     * Shared result; on failure this callback adds one error code and one host uuid to it.
     */
    private final MiniStorageKvmBackend$3Result ret;
    /**
     * The host this callback reports for; it is recorded only on failure.
     */
    private final java.lang.String hostUuid;

    MiniStorageKvmBackend$19(MiniStorageKvmBackend backend, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.AsyncLatch latch, MiniStorageKvmBackend$3Result result, java.lang.String hostUuid) {
        this.backend = backend;
        this.latch = latch;
        this.ret = result;
        this.hostUuid = hostUuid;
        super(backup, backups);
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$19$AjcClosure3(new java.lang.Object[]{this}));
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$19 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$19$AjcClosure1(new java.lang.Object[]{ajc$this}));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$19 callback) {
        // Success records nothing, so a host that succeeds leaves no trace in the result besides
        // the latch count.
        callback.latch.ack();
    }

    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        org.fenlario.header.errorcode.ErrorCode code = errorCode;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$19$AjcClosure7(new java.lang.Object[]{this, code}));
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$19 ajc$this, org.fenlario.header.errorcode.ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$19$AjcClosure5(new java.lang.Object[]{ajc$this, errorCode}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$19 callback, org.fenlario.header.errorcode.ErrorCode errorCode) {
        // The error code and host uuid are added before ack, so the entry already exists when this
        // host counts toward the latch.
        callback.ret.errorCodes.add(errorCode);
        callback.ret.huuids.add(callback.hostUuid);
        callback.latch.ack();
    }
}
