/*
 * Handles one host's Boolean result inside a fan-out whose outcome is collected through a shared
 * AsyncLatch and a shared SharedBlockKvmBackend$3Result. On success it only acknowledges the
 * latch. On failure it first records the error code and this callback's host uuid in the result,
 * then acknowledges, so the code waiting on the latch can find every failure. Each public entry
 * point runs the SetThreadContextAspect before-advice and then hands a closure to the
 * AsyncBackupAspect around-advice. That closure calls the matching aroundBody method, which passes
 * through the CompletionSingleCallAspect around-advice before the plain body runs.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$63 extends ReturnValueCompletion<Boolean> {
    final SharedBlockKvmBackend backend;
    private final AsyncLatch latch;
    /**
     * Result object shared with the sibling callbacks of the same fan-out; on failure this
     * callback adds one entry to errorCodes and one to huuids.
     */
    private final SharedBlockKvmBackend$3Result ret;
    /**
     * Host uuid written into the result's huuids list when this host's call fails.
     */
    private final String huuid;

    SharedBlockKvmBackend$63(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            AsyncLatch latch, SharedBlockKvmBackend$3Result result, String huuid) {
        super(backup, backups);
        this.backend = backend;
        this.latch = latch;
        this.ret = result;
        this.huuid = huuid;
        // Runs the HasThreadContextAspect after-advice as the last constructor step, once every
        // field has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Boolean returnValue) {
        // The thread-context before-advice runs first, and the backup around-advice wraps
        // everything after it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[] { this, returnValue };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$63$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[] { this, errorCode };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$63$AjcClosure7(args));
    }

    /**
     * The Boolean value is ignored, so true and false both just count the latch down by one.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$63 ajc$this, Boolean returnValue) {
        ajc$this.latch.ack();
    }

    /**
     * Middle layer: passes the call through the single-call around-advice, whose closure then
     * reaches success_aroundBody0.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$63 ajc$this, Boolean value) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[] { ajc$this, value };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
                new SharedBlockKvmBackend$63$AjcClosure1(args));
    }

    /**
     * The error is recorded before the ack so that, if this ack completes the latch, the waiter
     * already sees it; with three hosts and one failure, errorCodes and huuids each hold one entry
     * when the third ack arrives.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$63 ajc$this, ErrorCode errorCode) {
        ajc$this.ret.errorCodes.add(errorCode);
        ajc$this.ret.huuids.add(ajc$this.huuid);
        ajc$this.latch.ack();
    }

    /**
     * Middle layer for fail: the single-call around-advice runs before its closure reaches
     * fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$63 ajc$this, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[] { ajc$this, code };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
                new SharedBlockKvmBackend$63$AjcClosure5(args));
    }
}
