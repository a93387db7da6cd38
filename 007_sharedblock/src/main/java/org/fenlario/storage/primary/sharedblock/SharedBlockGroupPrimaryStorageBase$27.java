/*
 * Completion that answers a CheckSnapshotMsg on the owner's bus with a TakeSnapshotReply supplied
 * when it was built. success passes itself to AsyncBackupAspect's around advice inside
 * AjcClosure3, whose run calls success_aroundBody2. That method wraps CompletionSingleCallAspect's
 * around advice over AjcClosure1, whose run calls success_aroundBody0 to send the reply. fail
 * follows the same two layers through AjcClosure7, fail_aroundBody6 and AjcClosure5 to
 * fail_aroundBody4, which records the error on the reply before sending it. Thread context is set
 * before either chain starts.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CheckSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;

class SharedBlockGroupPrimaryStorageBase$27 extends Completion {

    final SharedBlockGroupPrimaryStorageBase owner;
    private final CheckSnapshotMsg msg;
    /**
     * The caller's reply object is sent as it is on success and filled with the error on failure.
     */
    private final TakeSnapshotReply reply;

    SharedBlockGroupPrimaryStorageBase$27(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, CheckSnapshotMsg msg, TakeSnapshotReply reply) {
        super(backup, backups);
        this.msg = msg;
        this.reply = reply;
        owner = base;
        // This call comes last so the after advice runs on a completion whose fields are already
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // AjcClosure3 reads the completion back from index 0.
        Object[] args = new Object[]{this};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockGroupPrimaryStorageBase$27$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // AjcClosure7 casts index 1 to ErrorCode when it hands the failure on.
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockGroupPrimaryStorageBase$27$AjcClosure7(args));
    }

    // original completion bodies, reached through the aspect closures
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$27 completion) {
        completion.owner.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$27 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new SharedBlockGroupPrimaryStorageBase$27$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$27 completion, ErrorCode errorCode) {
        // Setting the error first is what marks this reply as a failure; without it the requester
        // would see success.
        completion.reply.setError(errorCode);
        completion.owner.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$27 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new SharedBlockGroupPrimaryStorageBase$27$AjcClosure5(args));
    }
}
