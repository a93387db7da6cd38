/*
 * Relays the outcome of creating a template from a volume back to the sender of the
 * CreateTemplateFromVolumeOnPrimaryStorageMsg. success and fail each first let the thread-context
 * aspect act, then go through two nested around advices. The async-backup aspect runs the Closure3
 * or Closure7 body, and that body runs the single-call aspect around the Closure1 or Closure5 body
 * that actually replies. On success the received reply is forwarded as it is; on failure a new
 * reply holding the error is sent. Both replies go out on the outer storage's bus.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class MiniStorageBase$11 extends ReturnValueCompletion<CreateTemplateFromVolumeOnPrimaryStorageReply> {

    MiniStorageBase$11(MiniStorageBase outer, AsyncBackup backup, AsyncBackup[] backups, CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        // Called only after outer and msg are set, so the aspect sees a completion with both
        // fields filled.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final CreateTemplateFromVolumeOnPrimaryStorageReply reply) {
        final CreateTemplateFromVolumeOnPrimaryStorageReply replyCopy = reply;
        // Thread-context setup runs before either around advice, so both the backup and the
        // single-call handling run under it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageBase$11$AjcClosure3(new Object[]{this, replyCopy}));
    }

    static final void success_aroundBody0(MiniStorageBase$11 ajc$this, CreateTemplateFromVolumeOnPrimaryStorageReply replyCopy) {
        // The same reply object that reached success is sent, so the sender gets every field the
        // producer filled.
        ajc$this.outer.bus.reply(ajc$this.msg, replyCopy);
    }

    static final void success_aroundBody2(MiniStorageBase$11 ajc$this, final CreateTemplateFromVolumeOnPrimaryStorageReply replyCopy) {
        // Single-call advice wraps the reply itself, so the reply-sending body is the innermost
        // step of the chain.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new MiniStorageBase$11$AjcClosure1(new Object[]{ajc$this, replyCopy}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        final ErrorCode errCode = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageBase$11$AjcClosure7(new Object[]{this, errCode}));
    }

    static final void fail_aroundBody4(MiniStorageBase$11 ajc$this, ErrorCode errorCode) {
        // The new reply carries only the error; no other field of the template reply is filled on
        // failure.
        CreateTemplateFromVolumeOnPrimaryStorageReply reply = new CreateTemplateFromVolumeOnPrimaryStorageReply();
        reply.setError(errorCode);
        ajc$this.outer.bus.reply(ajc$this.msg, reply);
    }

    static final void fail_aroundBody6(MiniStorageBase$11 ajc$this, ErrorCode errCode) {
        // Mirrors success_aroundBody2: single-call advice goes inside the backup advice, around
        // the body that builds the error reply.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new MiniStorageBase$11$AjcClosure5(new Object[]{ajc$this, errCode}));
    }

    final MiniStorageBase outer;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
}
