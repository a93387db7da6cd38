/*
 * Completion callback that updates the owning primary storage's status from an operation's result
 * and then passes that result to the caller's completion. On success the status becomes Connected;
 * on failure it becomes Disconnected, but only if it was Connecting. success() and fail() first
 * run the SetThreadContextAspect before advice and then hand closures to the AsyncBackupAspect
 * around advice. The static *_aroundBody2 and *_aroundBody6 methods add the
 * CompletionSingleCallAspect around advice, and *_aroundBody0 and *_aroundBody4 hold the status
 * logic.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;

class BlockPrimaryStorageBase$47 extends Completion {
    /**
     * Caller's completion, which learns the result only after the status change.
     */
    private final Completion completion;
    final BlockPrimaryStorageBase primaryStorage;

    BlockPrimaryStorageBase$47(BlockPrimaryStorageBase primaryStorage, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        this.primaryStorage = primaryStorage;
        this.completion = completion;
        super(backup, backups);
        // Registers the new callback with the thread-context aspect right after construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Closure arguments: slot 0 is this callback, the only value the success body needs.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new BlockPrimaryStorageBase$47$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this callback and slot 1 holds the error code for the failure body.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new BlockPrimaryStorageBase$47$AjcClosure7(args));
    }

    /**
     * The status is set before the caller is told, so code run from the caller's success already
     * sees Connected.
     */
    static final void success_aroundBody0(BlockPrimaryStorageBase$47 callback) {
        callback.primaryStorage.changeStatus(PrimaryStorageStatus.Connected);
        callback.completion.success();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$47 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = callback;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new BlockPrimaryStorageBase$47$AjcClosure1(args));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$47 callback, ErrorCode errorCode) {
        // Example: Connecting becomes Disconnected, while Connected or any other status is left as
        // it is. The error is forwarded in either case.
        if (callback.primaryStorage.self.getStatus().equals(PrimaryStorageStatus.Connecting)) {
            callback.primaryStorage.changeStatus(PrimaryStorageStatus.Disconnected);
        }
        callback.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$47 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new BlockPrimaryStorageBase$47$AjcClosure5(args));
    }
}
