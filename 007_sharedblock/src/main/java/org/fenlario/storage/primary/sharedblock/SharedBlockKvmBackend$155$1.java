/*
 * Completion given to the shrink call inside a volume chain task. It relays the shrink reply or
 * error to the outer ReturnValueCompletion, then calls next() on the SyncTaskChain. Each of
 * success and fail goes through two layers. First the thread context is set and AsyncBackupAspect
 * runs an outer closure (AjcClosure3 or AjcClosure7). That closure runs CompletionSingleCallAspect
 * advice around an inner closure (AjcClosure1 or AjcClosure5), which finally reaches the body.
 * val$completion and val$chain are fixed at construction and shared by both outcomes.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$155$1 extends ReturnValueCompletion<ShrinkVolumeSnapshotOnPrimaryStorageReply> {
    final SharedBlockKvmBackend$155 this$1;
    private final ReturnValueCompletion val$completion;
    private final SyncTaskChain val$chain;

    SharedBlockKvmBackend$155$1(SharedBlockKvmBackend$155 task, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.this$1 = task;
        this.val$completion = completion;
        this.val$chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    /**
     * Entry point for a successful shrink. The path is success, then AjcClosure3,
     * success_aroundBody2, AjcClosure1, and finally success_aroundBody0.
     */
    @Override
    public void success(ShrinkVolumeSnapshotOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf=AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$155$1 ajc$this=this;
        Object[] args={ajc$this,returnValue};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$155$1$AjcClosure3(args));
        
    }
    // completes the caller and releases the volume's sync chain
    static final void success_aroundBody0(SharedBlockKvmBackend$155$1 ajc$this, ShrinkVolumeSnapshotOnPrimaryStorageReply returnValue) {
        ajc$this.val$completion.success(returnValue);
        ajc$this.val$chain.next();
    }
    /**
     * Middle success layer. It places CompletionSingleCallAspect's around advice between the
     * backup aspect and the body, with AjcClosure1 as the proceed target.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$155$1 ajc$this, ShrinkVolumeSnapshotOnPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect aspectOf=CompletionSingleCallAspect.aspectOf();
        SharedBlockKvmBackend$155$1 ajc$this2=ajc$this;
        Object[] args={ajc$this2,returnValue};
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new SharedBlockKvmBackend$155$1$AjcClosure1(args));
        
    }
    /**
     * Failure entry point, mirroring success. AjcClosure7 and fail_aroundBody6 are the outer
     * steps, and AjcClosure5 and fail_aroundBody4 are the inner ones.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf=AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$155$1 ajc$this=this;
        Object[] args={ajc$this,errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$155$1$AjcClosure7(args));
        
    }
    /**
     * The caller is failed first and the chain is advanced second, the same order as on success,
     * so a failed shrink also releases the chain.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$155$1 ajc$this, ErrorCode errorCode) {
        ajc$this.val$completion.fail(errorCode);
        ajc$this.val$chain.next();
    }
    /**
     * Middle failure layer. It wraps fail_aroundBody4 in CompletionSingleCallAspect advice by way
     * of AjcClosure5.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$155$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf=CompletionSingleCallAspect.aspectOf();
        SharedBlockKvmBackend$155$1 ajc$this2=ajc$this;
        Object[] args={ajc$this2,errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new SharedBlockKvmBackend$155$1$AjcClosure5(args));
        
    }
}
