/*
 * Sends the answer to a TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg over the outer storage's
 * bus when this completion is resolved. Calls to success and fail start with
 * SetThreadContextAspect before advice, then nest AsyncBackupAspect and CompletionSingleCallAspect
 * around advice. Each AjcClosure, when its advice proceeds, calls the next static body until
 * success_aroundBody0 or fail_aroundBody4 replies. A success forwards the received reply object,
 * and a failure builds a new reply holding only the error code. The message is fixed at
 * construction, so every reply answers that same request.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockGroupPrimaryStorageBase$45 extends ReturnValueCompletion<TakeSnapshotOnSharedBlockGroupPrimaryStorageReply> {

    // woven advice chain: thread context, async backup, then the single-call guard
    @Override
    public void success(TakeSnapshotOnSharedBlockGroupPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // AjcClosure3 keeps this array as its state and reads the reply from slot 1.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockGroupPrimaryStorageBase$45$AjcClosure3(os));
    }
    /**
     * Entered from AjcClosure3 inside the AsyncBackupAspect advice; the CompletionSingleCallAspect
     * advice it starts reaches success_aroundBody0 through AjcClosure1.
     */
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$45 self, TakeSnapshotOnSharedBlockGroupPrimaryStorageReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockGroupPrimaryStorageBase$45$AjcClosure1(os));
    }
    

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockGroupPrimaryStorageBase$45$AjcClosure7(os));
    }
    /**
     * Failure-path counterpart: it is entered from AjcClosure7 and continues through AjcClosure5
     * to fail_aroundBody4.
     */
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$45 self, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockGroupPrimaryStorageBase$45$AjcClosure5(os));
    }
    

    final SharedBlockGroupPrimaryStorageBase outer;

    SharedBlockGroupPrimaryStorageBase$45(SharedBlockGroupPrimaryStorageBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg msg) {
        this.outer = base;
        this.msg = msg;
        super(asyncBackup, asyncBackups);
        // The HasThreadContextAspect after advice receives the completion once outer, msg and the
        // superclass state are in place.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }


    private final TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg msg;
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$45 self, TakeSnapshotOnSharedBlockGroupPrimaryStorageReply returnValue) {
        self.outer.bus.reply(self.msg, returnValue);
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$45 self, ErrorCode errorCode) {
        TakeSnapshotOnSharedBlockGroupPrimaryStorageReply reply = new TakeSnapshotOnSharedBlockGroupPrimaryStorageReply();
        // Only the error is set here, so the reply's other fields keep whatever defaults its
        // constructor gives.
        reply.setError(errorCode);
        self.outer.bus.reply(self.msg, reply);
    }


}
