/*
 * Finishes a request to disconnect a shared block group primary storage on a host by answering the
 * original message on the backend's bus. Success sends the prepared reply as it is; failure first
 * stores the error in that reply and then sends it. Each callback sets the thread context, then
 * passes through the async backup aspect and the single call aspect before its body runs. The
 * success path goes through closures 3 and 1, and the failure path goes through closures 7 and 5.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$73 extends Completion {
    SharedBlockKvmBackend$73(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, DisconnectSharedBlockGroupPrimaryStorageOnHostMsg msg, DisconnectSharedBlockGroupPrimaryStorageOnHostReply reply) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        this.reply = reply;
        // Called after msg and reply are assigned, so the aspect receives a callback whose fields
        // are already filled.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend backend;
    private final DisconnectSharedBlockGroupPrimaryStorageOnHostMsg msg;
    /**
     * Both paths send this same reply object; only the failure path puts an error on it.
     */
    private final DisconnectSharedBlockGroupPrimaryStorageOnHostReply reply;

    // the callbacks run their bodies through the thread context, async backup and single call aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$73$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$73$AjcClosure7(new Object[]{this, err}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$73 self) {
        self.backend.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$73 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SharedBlockKvmBackend$73$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$73 self, ErrorCode err) {
        // The error goes into the reply before it is sent; swapping these two lines would send a
        // reply that carries no error.
        self.reply.setError(err);
        self.backend.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$73 self, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SharedBlockKvmBackend$73$AjcClosure5(new Object[]{self, err}));
    }
}
