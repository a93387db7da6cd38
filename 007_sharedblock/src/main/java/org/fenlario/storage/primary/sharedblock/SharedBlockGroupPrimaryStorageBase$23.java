/*
 * Answers a pending revert-volume-from-snapshot request on the owning storage's bus once the
 * asynchronous work ends. Both success and fail first run a thread-context before-advice. Each
 * then hands AsyncBackupAspect's around advice a closure that holds this object and the outcome.
 * The static body methods hold the steps the closures reach: success_aroundBody2 and
 * fail_aroundBody6 add CompletionSingleCallAspect's around advice in front of the bus replies in
 * success_aroundBody0 and fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$23 extends ReturnValueCompletion<RevertVolumeFromSnapshotOnPrimaryStorageReply> {
    private final RevertVolumeFromSnapshotOnPrimaryStorageMsg msg;
    /**
     * Owning storage; both reply paths send through its bus field.
     */
    final SharedBlockGroupPrimaryStorageBase storage;

  SharedBlockGroupPrimaryStorageBase$23(SharedBlockGroupPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups, RevertVolumeFromSnapshotOnPrimaryStorageMsg msg) {
    super(backup, backups);
        this.storage = storage;
        this.msg = msg;
        // Runs the thread-context after-advice with the finished instance, after both fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(RevertVolumeFromSnapshotOnPrimaryStorageReply returnValue)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure state is {this, returnValue}, so index 1 carries the reply that the bus
        // later sends.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$23$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$23$AjcClosure7(new Object[]{this, errorCode}));
    }

    // Woven bodies, invoked through the AjcClosure classes
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$23 self, RevertVolumeFromSnapshotOnPrimaryStorageReply returnValue)
    {
        // The callee's reply is forwarded unchanged, and this path sets no error on it.
        self.storage.bus.reply(self.msg, returnValue);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$23 self, RevertVolumeFromSnapshotOnPrimaryStorageReply reply)
    {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockGroupPrimaryStorageBase$23$AjcClosure1(new Object[]{self, reply}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$23 self, ErrorCode errorCode)
    {
        // The failure path has no reply value, so it builds a new reply that carries only the
        // error code, and the requester of msg is still answered.
        RevertVolumeFromSnapshotOnPrimaryStorageReply reply = new RevertVolumeFromSnapshotOnPrimaryStorageReply();
        reply.setError(errorCode);
        self.storage.bus.reply(self.msg, reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$23 self, ErrorCode code)
    {
        // Same wrapping as success_aroundBody2, but with the failure advice, and the error code
        // sits at state index 1.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockGroupPrimaryStorageBase$23$AjcClosure5(new Object[]{self, code}));
    }
}
