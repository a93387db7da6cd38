/*
 * Answers an UploadBitsToZBoxMsg over the bus with the outcome of the upload. success forwards the
 * UploadBitsToZBoxReply it receives, while fail builds a new UploadBitsToZBoxReply carrying the
 * error code. Each outcome first sets the thread context, then runs inside AsyncBackupAspect's
 * around advice and, within that, CompletionSingleCallAspect's, using two closures per path. Only
 * the innermost static body sends the reply.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.zbox.UploadBitsToZBoxMsg;
import org.fenlario.zbox.UploadBitsToZBoxReply;

class MiniStorageBase$41 extends ReturnValueCompletion<UploadBitsToZBoxReply> {
    final MiniStorageBase this$0;
    private final UploadBitsToZBoxMsg msg;

    MiniStorageBase$41(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups,
            UploadBitsToZBoxMsg msg) {
        super(backup, backups);
        this$0 = base;
        this.msg = msg;
        // Applies HasThreadContextAspect's after advice to this completion once msg is set, so it
        // happens before success or fail can run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(UploadBitsToZBoxReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // async-backup aspect wraps the single-call aspect, which wraps the body
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$41$AjcClosure3(args));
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
                new MiniStorageBase$41$AjcClosure7(args));
    }

    /**
     * The reply from the upload is sent back unchanged as the answer to the original message.
     */
    static final void success_aroundBody0(MiniStorageBase$41 self, UploadBitsToZBoxReply returnValue) {
        self.this$0.bus.reply(self.msg, returnValue);
    }

    /**
     * Middle layer, reached from AjcClosure3 under AsyncBackupAspect. It packs self and the reply
     * into a fresh array so AjcClosure1 can reach success_aroundBody0.
     */
    static final void success_aroundBody2(MiniStorageBase$41 self, UploadBitsToZBoxReply returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new MiniStorageBase$41$AjcClosure1(args));
    }

    /**
     * A new reply is built because fail receives only an ErrorCode; the error set on it is what
     * the sender of the upload message sees.
     */
    static final void fail_aroundBody4(MiniStorageBase$41 self, ErrorCode errorCode) {
        UploadBitsToZBoxReply r = new UploadBitsToZBoxReply();
        r.setError(errorCode);
        self.this$0.bus.reply(self.msg, r);
    }

    static final void fail_aroundBody6(MiniStorageBase$41 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new MiniStorageBase$41$AjcClosure5(args));
    }
}
