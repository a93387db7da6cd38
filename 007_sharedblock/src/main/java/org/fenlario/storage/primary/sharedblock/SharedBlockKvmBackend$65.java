/*
 * Handles one host's Boolean result in the fan-out whose collected failures
 * SharedBlockKvmBackend$64 later reads. Success only acknowledges the shared AsyncLatch. Failure
 * appends the error code and the uuid taken from this callback's HostInventory to the shared
 * SharedBlockKvmBackend$4Result, then acknowledges. Each public entry point runs the
 * SetThreadContextAspect before-advice, then the AsyncBackupAspect around-advice with a closure
 * that calls an aroundBody method. That method wraps the body in the CompletionSingleCallAspect
 * around-advice.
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
import org.fenlario.header.host.HostInventory;

class SharedBlockKvmBackend$65 extends ReturnValueCompletion<Boolean> {
    final SharedBlockKvmBackend backend;
    /**
     * Latch shared by every host callback of the fan-out; this callback acks it once on either
     * path.
     */
    private final AsyncLatch latch;
    private final SharedBlockKvmBackend$4Result ret;
    /**
     * Host whose uuid is recorded on failure; it is read only when fail_aroundBody4 runs.
     */
    private final HostInventory host;

    SharedBlockKvmBackend$65(SharedBlockKvmBackend backend, AsyncBackup backup,
            AsyncBackup[] backups, AsyncLatch latch, SharedBlockKvmBackend$4Result result,
            HostInventory host) {
        super(backup, backups);
        this.backend = backend;
        this.latch = latch;
        this.ret = result;
        this.host = host;
        // The HasThreadContextAspect after-advice runs last in the constructor, after every field
        // is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Boolean returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[] { this, returnValue };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$65$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[] { this, errorCode };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$65$AjcClosure7(args));
    }

    /**
     * The returned Boolean is not inspected, so a false result still counts as a success for the
     * latch.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$65 ajc$this, Boolean returnValue) {
        ajc$this.latch.ack();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$65 ajc$this, Boolean value) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[] { ajc$this, value };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
                new SharedBlockKvmBackend$65$AjcClosure1(args));
    }

    /**
     * The error and host uuid are added before the ack, so a waiter released by this ack already
     * sees them and the $64 step fails with this host listed.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$65 ajc$this, ErrorCode errorCode) {
        ajc$this.ret.errorCodes.add(errorCode);
        ajc$this.ret.huuids.add(ajc$this.host.getUuid());
        ajc$this.latch.ack();
    }

    /**
     * Middle layer for fail: the single-call around-advice runs before its closure reaches
     * fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$65 ajc$this, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[] { ajc$this, code };
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
                new SharedBlockKvmBackend$65$AjcClosure5(args));
    }
}
