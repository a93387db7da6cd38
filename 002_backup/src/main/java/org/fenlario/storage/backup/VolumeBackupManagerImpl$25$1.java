/*
 * Relays a backup result to an outer completion and then calls next on a SyncTaskChain. success
 * and fail each pass through three layers. First the SetThreadContextAspect before advice runs.
 * Then the AsyncBackupAspect around advice gets closure 3 or 7, whose run calls
 * success_aroundBody2 or fail_aroundBody6. That method hands closure 1 or 5 to the
 * CompletionSingleCallAspect around advice, and that closure's run finally reaches the body that
 * does the work. Each body always notifies the outer completion first and then advances the chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupInventory;

class VolumeBackupManagerImpl$25$1 extends ReturnValueCompletion<VolumeBackupInventory> {
    final VolumeBackupManagerImpl$25 this$1;

    /**
     * Declared as a raw type, so the inventory is forwarded without any check against a type
     * parameter.
     */
    private final ReturnValueCompletion completion;

    private final SyncTaskChain chain;

    VolumeBackupManagerImpl$25$1(VolumeBackupManagerImpl$25 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, ReturnValueCompletion returnValueCompletion, SyncTaskChain syncTaskChain) {
        super(asyncBackup, asyncBackupArray);
        this.this$1 = outer;
        this.completion = returnValueCompletion;
        this.chain = syncTaskChain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VolumeBackupInventory inv) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new VolumeBackupManagerImpl$25$1$AjcClosure3(new Object[]{this, inv}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new VolumeBackupManagerImpl$25$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The outer completion gets the inventory before chain.next() is called. If success throws,
     * next() is not reached from here.
     */
    static final void success_aroundBody0(VolumeBackupManagerImpl$25$1 ajc$this, VolumeBackupInventory inv) {
        ajc$this.completion.success(inv);
        ajc$this.chain.next();
    }

    static final void success_aroundBody2(VolumeBackupManagerImpl$25$1 self, VolumeBackupInventory inventory) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new VolumeBackupManagerImpl$25$1$AjcClosure1(new Object[]{self, inventory}));
    }

    /**
     * Uses the same order as the success body: fail on the outer completion first, then
     * chain.next().
     */
    static final void fail_aroundBody4(VolumeBackupManagerImpl$25$1 ajc$this, ErrorCode errorCode) {
        ajc$this.completion.fail(errorCode);
        ajc$this.chain.next();
    }

    static final void fail_aroundBody6(VolumeBackupManagerImpl$25$1 self, ErrorCode code) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new VolumeBackupManagerImpl$25$1$AjcClosure5(new Object[]{self, code}));
    }
}
