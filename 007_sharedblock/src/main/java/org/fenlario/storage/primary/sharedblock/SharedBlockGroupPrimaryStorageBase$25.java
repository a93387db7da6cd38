/*
 * Answers a pending merge-volume-snapshot request using a reply object that the caller supplies at
 * construction. Unlike a value completion, success carries nothing, and both paths send that same
 * stored reply. The chain matches the other completions. A before-advice runs first, then
 * AsyncBackupAspect's around advice runs with AjcClosure3 or AjcClosure7. Those closures resume at
 * success_aroundBody2 or fail_aroundBody6, which wrap AjcClosure1 or AjcClosure5 in
 * CompletionSingleCallAspect's around advice before the reply is sent.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$25 extends Completion {
    final SharedBlockGroupPrimaryStorageBase storage;
    private final MergeVolumeSnapshotOnPrimaryStorageMsg msg;
    /**
     * Reply prepared by the caller; the failure path mutates it, so the same object is not reused
     * after fail.
     */
    private final MergeVolumeSnapshotOnPrimaryStorageReply reply;

  SharedBlockGroupPrimaryStorageBase$25(SharedBlockGroupPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups, MergeVolumeSnapshotOnPrimaryStorageMsg msg, MergeVolumeSnapshotOnPrimaryStorageReply reply) {
    super(backup, backups);
        this.storage = storage;
        this.msg = msg;
        this.reply = reply;
        // Thread-context after-advice, applied once all three fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success()
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // The closure state is only {this}, because a plain Completion passes no success value.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockGroupPrimaryStorageBase$25$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockGroupPrimaryStorageBase$25$AjcClosure7(new Object[]{this, errorCode}));
    }

    // Woven bodies, invoked through the AjcClosure classes
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$25 self)
    {
        // Sends the caller's reply as it was given, with no error set.
        self.storage.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$25 self)
    {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new SharedBlockGroupPrimaryStorageBase$25$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$25 self, ErrorCode errorCode)
    {
        // Sets the error on the shared reply object, so the requester receives the caller's reply
        // fields together with the failure.
        self.reply.setError(errorCode);
        self.storage.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$25 self, ErrorCode code)
    {
        // The error code travels at state index 1 to fail_aroundBody4 through AjcClosure5.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new SharedBlockGroupPrimaryStorageBase$25$AjcClosure5(new Object[]{self, code}));
    }
}
