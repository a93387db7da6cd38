/*
 * Answers a CleanImageMetaOnPrimaryStorageMsg on the bus with a prepared reply once an AgentRsp or
 * an ErrorCode arrives, and adds the error on failure. success and fail each run the
 * thread-context before advice first. Each then passes a closure to the around advice of
 * AsyncBackupAspect; that closure calls the matching SingleCall method. The SingleCall method
 * wraps the Body method in a second closure for the around advice of CompletionSingleCallAspect.
 * The work itself sits in the Body methods, so it happens only if both around advices proceed. The
 * backend, the message and the reply are captured at construction, and both paths share them.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageMsg;
import org.fenlario.storage.backup.imagestore.CleanImageMetaOnPrimaryStorageReply;

class SharedBlockImageStoreKvmBackend$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {

    /**
     * Outer backend instance. Both Body methods send the reply through its bus.
     */
    final /* synthetic */ SharedBlockImageStoreKvmBackend this$0;
    private final /* synthetic */ CleanImageMetaOnPrimaryStorageMsg val$msg;
    private final /* synthetic */ CleanImageMetaOnPrimaryStorageReply val$reply;

    SharedBlockImageStoreKvmBackend$1(SharedBlockImageStoreKvmBackend sharedBlockImageStoreKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, CleanImageMetaOnPrimaryStorageMsg cleanImageMetaOnPrimaryStorageMsg, CleanImageMetaOnPrimaryStorageReply cleanImageMetaOnPrimaryStorageReply) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = sharedBlockImageStoreKvmBackend;
        this.val$msg = cleanImageMetaOnPrimaryStorageMsg;
        this.val$reply = cleanImageMetaOnPrimaryStorageReply;
        // Called last, after every field has been assigned, so the after advice of
        // HasThreadContextAspect receives the finished completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(SharedBlockKvmCommands.AgentRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 holds the response. AjcClosure3 reads the
        // response back from slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockImageStoreKvmBackend$1$AjcClosure3(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockImageStoreKvmBackend$1$AjcClosure7(args));
    }

    /**
     * The AgentRsp is never read. On success the prepared reply goes out as it was built, with no
     * error set.
     */
    static final void successBody(SharedBlockImageStoreKvmBackend$1 self, SharedBlockKvmCommands.AgentRsp ret) {
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }

    static final void successSingleCall(SharedBlockImageStoreKvmBackend$1 self, SharedBlockKvmCommands.AgentRsp ret) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = ret;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockImageStoreKvmBackend$1$AjcClosure1(args));
    }

    static final void failBody(SharedBlockImageStoreKvmBackend$1 self, ErrorCode errorCode) {
        // The error goes onto the same reply object that the next line sends, so it has to be set
        // before bus.reply.
        self.val$reply.setError(errorCode);
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }

    static final void failSingleCall(SharedBlockImageStoreKvmBackend$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockImageStoreKvmBackend$1$AjcClosure5(args));
    }
}
