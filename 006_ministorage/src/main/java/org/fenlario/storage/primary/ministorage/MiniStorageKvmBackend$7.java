/*
 * Handles one host's answer where each host's result counts down a shared AsyncLatch. Success only
 * acks the latch. Failure first appends the error code and this host's uuid to the
 * MiniStorageKvmBackend$1Result, then acks. Each public method runs SetThreadContextAspect's
 * before-advice, then AsyncBackupAspect's around-advice. That advice's closure calls
 * success_aroundBody2 or fail_aroundBody6, which add CompletionSingleCallAspect's around-advice,
 * and that closure reaches the real body.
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

class MiniStorageKvmBackend$7 extends ReturnValueCompletion<Boolean> {
    private final AsyncLatch latch;
    private final MiniStorageKvmBackend$1Result ret;
    /**
     * The uuid of the host this callback answers for; it is recorded in ret.huuids only on
     * failure.
     */
    private final String huuid;
    final MiniStorageKvmBackend backend;

    MiniStorageKvmBackend$7(MiniStorageKvmBackend outer, AsyncBackup backup, AsyncBackup[] backups, AsyncLatch hostLatch, MiniStorageKvmBackend$1Result result, String hostUuid) {
        backend = outer;
        latch = hostLatch;
        ret = result;
        huuid = hostUuid;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Boolean returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$7$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$7$AjcClosure7(args));
    }

    // body of success(), run through the aspect closures
    static final void success_aroundBody0(MiniStorageKvmBackend$7 callback, Boolean returnValue) {
        // Acks without looking at returnValue, so a false result counts the same as true.
        callback.latch.ack();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$7 callback, Boolean returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback, new MiniStorageKvmBackend$7$AjcClosure1(args));
    }

    // body of fail(), run through the aspect closures
    static final void fail_aroundBody4(MiniStorageKvmBackend$7 callback, ErrorCode errorCode) {
        // Both lists grow together, so index i of errorCodes belongs to index i of huuids. For
        // example, with three hosts where only h2 fails, ret ends with one code and [h2], and the
        // latch gets three acks.
        callback.ret.errorCodes.add(errorCode);
        callback.ret.huuids.add(callback.huuid);
        // The latch is acked only after both appends, so this host's entries are in ret before it
        // counts as answered.
        callback.latch.ack();
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$7 callback, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback, new MiniStorageKvmBackend$7$AjcClosure5(args));
    }
}
