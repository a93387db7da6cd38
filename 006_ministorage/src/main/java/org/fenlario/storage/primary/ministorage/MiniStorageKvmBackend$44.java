/*
 * Callback for a flush-cache response: on failure it appends the error code to the held
 * ErrorCodeList, and on success or failure it calls done() on the held WhileCompletion. Each
 * public entry first sets thread context through SetThreadContextAspect. It then passes through
 * the async-backup around advice and the single-call around advice by way of closures. The static
 * body runs only if both advice layers proceed.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class MiniStorageKvmBackend$44 extends ReturnValueCompletion<MiniStorageKvmCommands.FlushCacheRsp> {
    final MiniStorageKvmBackend outer;
    private final WhileCompletion compl;
    private final ErrorCodeList err;

    MiniStorageKvmBackend$44(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion compl, ErrorCodeList err) {
        super(backup, backups);
        this.outer = backend;
        this.compl = compl;
        this.err = err;
        // Placed after every field is assigned, so the thread-context aspect's after advice is
        // handed a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MiniStorageKvmCommands.FlushCacheRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure3 runs success_aroundBody2, which adds the single-call layer and then reaches
        // success_aroundBody0 through Closure1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$44$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Failure follows the same order, through Closure7, fail_aroundBody6 and Closure5, before
        // fail_aroundBody4 runs.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$44$AjcClosure7(new Object[]{this, err}));
    }

    // Original completion bodies, reached through the aspect closures
    static final void success_aroundBody0(MiniStorageKvmBackend$44 self, MiniStorageKvmCommands.FlushCacheRsp ret) {
        // A successful flush adds nothing to the error list, so this step is only marked finished.
        self.compl.done();
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$44 self, MiniStorageKvmCommands.FlushCacheRsp ret) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MiniStorageKvmBackend$44$AjcClosure1(new Object[]{self, ret}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$44 self, ErrorCode err) {
        // The cause is appended before done(), so anything that reads the list after done()
        // already sees it; two failures leave both codes in the list in arrival order.
        self.err.getCauses().add(err);
        self.compl.done();
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$44 self, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MiniStorageKvmBackend$44$AjcClosure5(new Object[]{self, err}));
    }
}
