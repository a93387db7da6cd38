/*
 * Sends the answer to an AskInstallPathForNewSnapshotMsg over the outer storage's bus when this
 * completion is resolved. success and fail each run SetThreadContextAspect before advice, then
 * AsyncBackupAspect around advice, then CompletionSingleCallAspect around advice. They move
 * between these steps through AjcClosure3 and AjcClosure1 on success, and through AjcClosure7 and
 * AjcClosure5 on fail. If all advice proceeds, a success forwards the received reply untouched,
 * and a failure builds a new reply marked unsuccessful with the error attached. The outer instance
 * and the message stay fixed after construction.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;

class SharedBlockGroupPrimaryStorageBase$44 extends ReturnValueCompletion<AskInstallPathForNewSnapshotReply> {

    // woven advice chain: thread context, async backup, then the single-call guard
    @Override
    public void success(AskInstallPathForNewSnapshotReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure keeps this array as its state and takes the reply from slot 1 when it runs.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockGroupPrimaryStorageBase$44$AjcClosure3(os));
    }
    /**
     * Second step of the success chain: it wraps the reply step in CompletionSingleCallAspect
     * advice, which proceeds through AjcClosure1.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$44 self, AskInstallPathForNewSnapshotReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockGroupPrimaryStorageBase$44$AjcClosure1(os));
    }
    

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockGroupPrimaryStorageBase$44$AjcClosure7(os));
    }
    /**
     * Second step of the failure chain, entered through AjcClosure7; it proceeds through
     * AjcClosure5 into fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$44 self, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockGroupPrimaryStorageBase$44$AjcClosure5(os));
    }
    

    final SharedBlockGroupPrimaryStorageBase outer;

    SharedBlockGroupPrimaryStorageBase$44(SharedBlockGroupPrimaryStorageBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, AskInstallPathForNewSnapshotMsg msg) {
        this.outer = base;
        this.msg = msg;
        super(asyncBackup, asyncBackups);
        // The HasThreadContextAspect after advice gets the new completion once its fields and
        // superclass state are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    private final AskInstallPathForNewSnapshotMsg msg;
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$44 self, AskInstallPathForNewSnapshotReply returnValue) {
        self.outer.bus.reply(self.msg, returnValue);
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$44 self, ErrorCode errorCode) {
        AskInstallPathForNewSnapshotReply reply = new AskInstallPathForNewSnapshotReply();
        // Both the success flag and the error are set on the reply before it is sent back for msg.
        reply.setSuccess(false);
        reply.setError(errorCode);
        self.outer.bus.reply(self.msg, reply);
    }

}
