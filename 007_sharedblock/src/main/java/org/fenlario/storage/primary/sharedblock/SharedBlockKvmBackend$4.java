/*
 * Handles the agent's reply to a host-removal request. On success it deletes the database row
 * linking the captured host to this backend's primary storage, then reports success to the
 * captured completion. On failure it passes the error code through unchanged and leaves the
 * database alone. Each public entry sets the thread context and hands a closure to the
 * async-backup around-advice. The success_aroundBody2 and fail_aroundBody6 methods then wrap the
 * bodies in the single-call aspect, so each body sits inside two around-advices.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;

class SharedBlockKvmBackend$4 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    /**
     * The backend that supplies the primary storage UUID through self and does the row removal
     * through dbf.
     */
    final SharedBlockKvmBackend this$0;
    /**
     * The host whose link row is looked up and removed; it is read only in the success body.
     */
    private final String val$hostUuid;
    /**
     * The outer completion: it gets success once the row is handled, or the agent's error code as
     * received.
     */
    private final Completion val$completion;

    SharedBlockKvmBackend$4(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            String deleteHostUuid, Completion completion) {
        super(backup, backups);
        this.this$0 = backend;
        this.val$hostUuid = deleteHostUuid;
        this.val$completion = completion;
        // This is the constructor's last step, so the thread-context aspect receives the callback
        // after every field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven entry points: the bodies run through the thread-context, async-backup and single-call aspects
    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        // The thread context is set before the around-advice starts, so both the backup aspect and
        // the body run with it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$4$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$4$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$4 callback, SharedBlockKvmCommands.AgentRsp returnValue) {
        // The row must match both the host UUID and this storage's UUID, so rows linking the same
        // host to other storages are untouched.
        SharedBlockGroupPrimaryStorageHostRefVO ref = (SharedBlockGroupPrimaryStorageHostRefVO) Q.New(SharedBlockGroupPrimaryStorageHostRefVO.class)
                .eq(PrimaryStorageHostRefVO_.hostUuid, callback.val$hostUuid)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, callback.this$0.self.getUuid()).find();
        // A null result means there is no link row to delete; success is still reported, so a host
        // that was never linked does not fail removal.
        if (ref != null) {
            callback.this$0.dbf.remove(ref);
        }
        // This runs only after remove returns; if the removal throws, the completion is not
        // notified on this path.
        callback.val$completion.success();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$4 callback, SharedBlockKvmCommands.AgentRsp returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = returnValue;
        // The single-call aspect wraps the success body here, inside the async-backup advice that
        // success already started.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback,
                new SharedBlockKvmBackend$4$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$4 callback, ErrorCode errorCode) {
        // On failure no database change is made: the link row stays and the error reaches the
        // outer completion unchanged.
        callback.val$completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$4 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback,
                new SharedBlockKvmBackend$4$AjcClosure5(args));
    }
}
