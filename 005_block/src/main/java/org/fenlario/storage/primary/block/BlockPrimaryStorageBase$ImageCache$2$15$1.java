/*
 * Completion handed to one AfterCreateImageCacheExtensionPoint call; it reports that call's
 * outcome to the While loop's per-item WhileCompletion. Success and fail each pass through two
 * layers of advice. The public method runs SetThreadContextAspect before advice and then
 * AsyncBackupAspect around advice, whose closure calls the aroundBody2 or aroundBody6 helper. That
 * helper wraps the real body, aroundBody0 or aroundBody4, in CompletionSingleCallAspect around
 * advice. Both paths end in whileCompletion.done(), so each extension call ends its iteration
 * whether it succeeded or failed.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$ImageCache$2$15$1 extends Completion {
    final BlockPrimaryStorageBase$ImageCache$2$15 parent;
    private final WhileCompletion whileCompletion;

    BlockPrimaryStorageBase$ImageCache$2$15$1(BlockPrimaryStorageBase$ImageCache$2$15 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackups);
        this.parent = outer;
        this.whileCompletion = whileCompletion;
        // HasThreadContextAspect after advice runs as the last step of construction, after both
        // fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // AjcClosure3 is the proceed target, so the single-call wrapping happens inside the backup
        // advice rather than outside it.
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure3(args));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$15$1 ajc$this) {
        ajc$this.whileCompletion.done();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$ImageCache$2$15$1 self) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure1(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure7(args));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$ImageCache$2$15$1 ajc$this, ErrorCode errorCode) {
        // The error is added before done() so that it appears in the ErrorCodeList the loop's done
        // handler receives. That handler only logs these errors.
        ajc$this.whileCompletion.addError(errorCode);
        ajc$this.whileCompletion.done();
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$ImageCache$2$15$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect completionSingleCallAspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        completionSingleCallAspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure5(args));
    }
}
