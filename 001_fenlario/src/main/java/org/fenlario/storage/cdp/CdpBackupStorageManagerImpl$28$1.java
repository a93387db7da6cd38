/*
 * Callback for the call that chain task $28 makes through access$13. It forwards the
 * CdpTaskInventory or ErrorCode to the caller's ReturnValueCompletion and then moves the
 * SyncTaskChain on. Each outcome passes three layers before reaching its body:
 * SetThreadContextAspect's before advice, AsyncBackupAspect's around advice via closure 3 or 7,
 * then CompletionSingleCallAspect's around advice via closure 1 or 5. The bodies
 * success_aroundBody0 and fail_aroundBody4 follow one order: report first, then call chain.next().
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

class CdpBackupStorageManagerImpl$28$1 extends ReturnValueCompletion<CdpTaskInventory> {

    final CdpBackupStorageManagerImpl$28 outer;

    private final ReturnValueCompletion completion;

    /**
     * The chain of the task that created this callback. Only the two bodies call next() on it, so
     * an outcome whose advice never proceeds to a body leaves the chain where it is.
     */
    private final SyncTaskChain chain;

    CdpBackupStorageManagerImpl$28$1(CdpBackupStorageManagerImpl$28 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion completion, SyncTaskChain chain) {
        this.outer = outer;
        this.completion = completion;
        this.chain = chain;
        super(asyncBackup, asyncBackups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final CdpTaskInventory task) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure 3 leads to success_aroundBody2 rather than straight to the body, so the
        // CompletionSingleCallAspect layer runs inside AsyncBackupAspect's layer.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CdpBackupStorageManagerImpl$28$1$AjcClosure3(new Object[]{this, task}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Closure 7 mirrors closure 3 for failures: it leads to fail_aroundBody6, which adds the
        // CompletionSingleCallAspect layer before the body.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CdpBackupStorageManagerImpl$28$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(final CdpBackupStorageManagerImpl$28$1 ajc$this,
            final CdpTaskInventory task) {
        ajc$this.completion.success(task);
        // Called after the caller already has the result, so the chain moves on only once the
        // outcome is reported. If completion.success throws, this line is skipped.
        ajc$this.chain.next();
    }

    /**
     * Middle layer of the success path: it adds CompletionSingleCallAspect's around advice, whose
     * proceed leads to closure 1 and then to success_aroundBody0.
     */
    static final void success_aroundBody2(final CdpBackupStorageManagerImpl$28$1 ajc$this,
            final CdpTaskInventory task) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
                new CdpBackupStorageManagerImpl$28$1$AjcClosure1(new Object[]{ajc$this, task}));
    }

    static final void fail_aroundBody4(final CdpBackupStorageManagerImpl$28$1 ajc$this,
            final ErrorCode errorCode) {
        ajc$this.completion.fail(errorCode);
        // Same order as the success body: the caller sees the error before the chain advances.
        ajc$this.chain.next();
    }

    /**
     * Middle layer of the failure path: CompletionSingleCallAspect's around advice proceeds
     * through closure 5 into fail_aroundBody4.
     */
    static final void fail_aroundBody6(final CdpBackupStorageManagerImpl$28$1 ajc$this,
            final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
                new CdpBackupStorageManagerImpl$28$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
