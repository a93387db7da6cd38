/*
 * Answers a RevertVmFromCdpBackupMsg with a reply object supplied by the caller rather than one
 * built here. On success the reply is sent unchanged; on failure the error is set on it first.
 * Each callback runs the SetThreadContextAspect before advice, then an AsyncBackupAspect around
 * advice whose closure calls success_aroundBody2 or fail_aroundBody6. Those methods wrap the final
 * body in the CompletionSingleCallAspect around advice.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupReply;

class CdpBackupStorageManagerImpl$36 extends Completion {
    final CdpBackupStorageManagerImpl manager;
    private final RevertVmFromCdpBackupMsg msg;
    private final RevertVmFromCdpBackupReply reply;

    CdpBackupStorageManagerImpl$36(CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, RevertVmFromCdpBackupMsg msg, RevertVmFromCdpBackupReply reply) {
        super(backup, backups);
        this.manager = manager;
        this.msg = msg;
        this.reply = reply;
        // The HasThreadContextAspect after advice runs only after all three fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the thread-context, async-backup and single-call aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The success callback has no value, so the closure state holds only the completion
        // itself.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$36$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$36$AjcClosure7(args));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$36 completion) {
        // Whatever the caller already put into the reply is sent as is; nothing is added on
        // success.
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    /**
     * Called through the AsyncBackupAspect closure, whose own closure carries no value, only the
     * completion.
     */
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$36 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CdpBackupStorageManagerImpl$36$AjcClosure1(args));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$36 completion, ErrorCode errorCode) {
        // The error is written into the caller's reply object before it is sent, so any other
        // holder of that reference sees the same change.
        completion.reply.setError(errorCode);
        completion.manager.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$36 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CdpBackupStorageManagerImpl$36$AjcClosure5(args));
    }
}
