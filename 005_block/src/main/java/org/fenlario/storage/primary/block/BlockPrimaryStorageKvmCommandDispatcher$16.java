/*
 * Relays a commit-volume-as-image response or error code to a caller's ReturnValueCompletion
 * through two layers of AspectJ around advice. Each public callback first applies thread-context
 * before advice. It then gives AsyncBackupAspect a closure holding {this, value}. That closure
 * reaches a static middle body, which places a second closure under CompletionSingleCallAspect,
 * and the innermost body forwards the value unchanged, with no logging. The forward happens only
 * if both around advices proceed through their closures.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageKvmCommandDispatcher$16 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.CommitVolumeAsImageRsp> {

    /**
     * Declared with a raw type, so the response is passed on with no generic check.
     */
    private final ReturnValueCompletion completion;
    final BlockPrimaryStorageKvmCommandDispatcher dispatcher;

    BlockPrimaryStorageKvmCommandDispatcher$16(BlockPrimaryStorageKvmCommandDispatcher dispatcher, AsyncBackup backup,
                                              AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.completion = completion;
        this.dispatcher = dispatcher;
        // Called after the fields are set, so any advice given this object sees them populated.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven entry: set thread context, then run the body through the async-backup and single-call advice
    @Override
    public void success(BlockPrimaryStorageKvmCommandDispatcher.CommitVolumeAsImageRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The value must stay in slot 1, because both $16 closures read state[1] and cast it.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure3(os));
    }

    /**
     * Uses the same two-layer path as success, through AjcClosure7 and then AjcClosure5, with
     * fail-side advice methods.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure7(os));
    }

    /**
     * Innermost success body: the same response object goes to the wrapped completion.
     */
    static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$16 self,
            BlockPrimaryStorageKvmCommandDispatcher.CommitVolumeAsImageRsp returnValue) {
        self.completion.success(returnValue);
    }

    /**
     * Entered from AjcClosure3; the single-call around advice decides whether AjcClosure1 runs the
     * forward.
     */
    static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$16 self,
            BlockPrimaryStorageKvmCommandDispatcher.CommitVolumeAsImageRsp returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure1(os));
    }

    /**
     * Innermost failure body: the error code goes on unchanged.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$16 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$16 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new BlockPrimaryStorageKvmCommandDispatcher$16$AjcClosure5(os));
    }
}
