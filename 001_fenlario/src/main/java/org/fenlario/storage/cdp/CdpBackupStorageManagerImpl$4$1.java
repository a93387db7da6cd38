/*
 * Completion adapter for work queued on a SyncTaskChain: it forwards the outcome to a wrapped
 * Completion and then calls chain.next() so the chain moves on. success and fail go through
 * SetThreadContextAspect and an AsyncBackupAspect around advice, then through a
 * CompletionSingleCallAspect around advice. Only after that does the innermost aroundBody0 or
 * aroundBody4 step do the forwarding.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$4$1 extends Completion {
    final CdpBackupStorageManagerImpl$4 owner;

    /**
     * The caller's completion. It receives the same outcome this callback receives, and on failure
     * the ErrorCode is passed through unchanged.
     */
    private final Completion completion;
    /**
     * Chain advanced on both the success and the failure path, after the wrapped completion has
     * been told.
     */
    private final SyncTaskChain chain;

    CdpBackupStorageManagerImpl$4$1(CdpBackupStorageManagerImpl$4 owner, AsyncBackup parent, AsyncBackup[] others, Completion completion, SyncTaskChain chain) {
        super(parent, others);
        this.owner = owner;
        this.completion = completion;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$4$1$AjcClosure3(args));
    }

    /**
     * The wrapped completion is notified before next() is called, so it runs before any later task
     * of the chain starts. If it throws, next() is not reached.
     */
    static final void success_aroundBody0(CdpBackupStorageManagerImpl$4$1 self) {
        self.completion.success();
        self.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$4$1$AjcClosure7(args));
    }

    /**
     * Failure still advances the chain, so a failed task does not hold back later tasks queued on
     * it.
     */
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$4$1 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
        self.chain.next();
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$4$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new CdpBackupStorageManagerImpl$4$1$AjcClosure1(args));
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$4$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new CdpBackupStorageManagerImpl$4$1$AjcClosure5(args));
    }
}
