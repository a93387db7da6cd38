/*
 * Answers a FlushCacheMsg over the bus once the cache flush completes, running each outcome
 * through two layers of aspect advice. success and fail each set the thread context, then hand a
 * closure to AsyncBackupAspect. That closure calls a static body that hands a second closure to
 * CompletionSingleCallAspect, and only the innermost closure's body sends the reply. The static
 * bodies receive the completion as self and reach the bus through this$0.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

/**
 * Completion for a FlushCacheMsg. On success the FlushCacheReply itself is the answer. On failure
 * the error goes onto a new FlushCacheReply, which is sent instead.
 */
class MiniStorageBase$40 extends ReturnValueCompletion<FlushCacheReply> {
    final MiniStorageBase this$0;
    private final FlushCacheMsg msg;
    private final DownloadIsoToPrimaryStorageReply reply;

    MiniStorageBase$40(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups, FlushCacheMsg msg,
            DownloadIsoToPrimaryStorageReply reply) {
        super(backup, backups);
        this$0 = base;
        this.msg = msg;
        this.reply = reply;
        // Applies HasThreadContextAspect's after advice to this completion once its fields are
        // set, so it happens before success or fail can run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(FlushCacheReply ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // async-backup aspect wraps the single-call aspect, which wraps the body
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$40$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Same nesting as success: AsyncBackupAspect runs AjcClosure7, which calls
        // fail_aroundBody6. That hands AjcClosure5 to CompletionSingleCallAspect, which in turn
        // calls fail_aroundBody4.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageBase$40$AjcClosure7(args));
    }

    static final void success_aroundBody0(MiniStorageBase$40 self, FlushCacheReply ret) {
        self.this$0.bus.reply(self.msg, ret);
    }

    /**
     * Middle layer, reached from AjcClosure3 under AsyncBackupAspect. It packs self and the reply
     * into a fresh array so AjcClosure1 can reach success_aroundBody0.
     */
    static final void success_aroundBody2(MiniStorageBase$40 self, FlushCacheReply ret) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MiniStorageBase$40$AjcClosure1(args));
    }

    /**
     * A new reply is built because fail receives only an ErrorCode and has no reply object to
     * reuse.
     */
    static final void fail_aroundBody4(MiniStorageBase$40 self, ErrorCode errorCode) {
        FlushCacheReply failReply = new FlushCacheReply();
        failReply.setError(errorCode);
        self.this$0.bus.reply(self.msg, failReply);
    }

    static final void fail_aroundBody6(MiniStorageBase$40 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MiniStorageBase$40$AjcClosure5(args));
    }
}
