/*
 * Turns a string-returning completion into the reply for creating an image cache from a volume. On
 * success it records the host UUID on the prepared reply and passes that reply to the outer
 * completion. On failure it forwards the error code unchanged. Each public callback first runs
 * thread-context advice. It then passes through the AsyncBackupAspect around advice and the
 * CompletionSingleCallAspect around advice, in that order, before the real body runs.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

/**
 * The outer completion is held as a raw type, so it receives the reply object rather than the
 * cache path this callback is typed for.
 */
class MiniStorageKvmBackend$33 extends ReturnValueCompletion<String> {

    final MiniStorageKvmBackend backend;
    private final CreateImageCacheFromVolumeOnPrimaryStorageReply reply;
    private final String hostUuid;
    private final ReturnValueCompletion completion;

    /**
     * The two backup arguments go straight to the superclass. The thread-context advice runs only
     * after every field is assigned.
     */
    MiniStorageKvmBackend$33(MiniStorageKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, CreateImageCacheFromVolumeOnPrimaryStorageReply reply, String hostUuid, ReturnValueCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.backend = backend;
        this.reply = reply;
        this.hostUuid = hostUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String cachePath) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = {this, cachePath};
        // Control passes from AjcClosure3 to success_aroundBody2. That wraps AjcClosure1 in the
        // single-call advice, which finally reaches success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$33$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = {this, errorCode};
        // Control passes from AjcClosure7 to fail_aroundBody6, and from there through AjcClosure5
        // to fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$33$AjcClosure7(args));
    }

    // Bodies run by the aspect closures
    static final void success_aroundBody0(MiniStorageKvmBackend$33 callback, String cachePath) {
        // The cache path from the agent is not copied onto the reply. Only the UUID of the host
        // that ran the command is recorded before the reply is handed on.
        callback.reply.setLocateHostUuid(callback.hostUuid);
        callback.completion.success(callback.reply);
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$33 callback, String cachePath) {
        Object[] args = {callback, cachePath};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback, new MiniStorageKvmBackend$33$AjcClosure1(args));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$33 callback, ErrorCode errorCode) {
        callback.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$33 callback, ErrorCode errorCode) {
        Object[] args = {callback, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback, new MiniStorageKvmBackend$33$AjcClosure5(args));
    }

}
