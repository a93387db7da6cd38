/*
 * Completion that answers a QueryBlockJobStatusMsg on the bus once an asynchronous step ends,
 * sending the prepared reply either as is or with an error set on it. Each public callback first
 * lets SetThreadContextAspect run. It then hands a closure to AsyncBackupAspect's around advice,
 * and that closure calls success_aroundBody2 or fail_aroundBody6. Those methods wrap the real body
 * in CompletionSingleCallAspect's around advice through a second closure. The message and reply
 * are captured at construction and shared by both paths, so success and fail send the same reply
 * object.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.QueryBlockJobStatusMsg;
import org.fenlario.header.storage.cdp.QueryBlockJobStatusReply;

class CdpBackupStorageManagerImpl$64 extends Completion {

    private final QueryBlockJobStatusMsg msg;

    private final QueryBlockJobStatusReply reply;

    /**
     * The outer manager, message and reply are stored before the superclass constructor runs, and
     * the HasThreadContextAspect after-advice is called last, once the object is built.
     */
    CdpBackupStorageManagerImpl$64(final CdpBackupStorageManagerImpl this$0, final AsyncBackup backup, final AsyncBackup[] backups, final QueryBlockJobStatusMsg msg, final QueryBlockJobStatusReply reply) {
        this.this$0 = this$0;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CdpBackupStorageManagerImpl$64$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody0(final CdpBackupStorageManagerImpl$64 ajc$this) {
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void success_aroundBody2(final CdpBackupStorageManagerImpl$64 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new CdpBackupStorageManagerImpl$64$AjcClosure1(new Object[]{ajc$this}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CdpBackupStorageManagerImpl$64$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody4(final CdpBackupStorageManagerImpl$64 ajc$this, final ErrorCode errorCode) {
        // The error is set on the same reply object before it is sent, so the requester gets a
        // failed reply instead of a success.
        ajc$this.reply.setError(errorCode);
        ajc$this.this$0.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(final CdpBackupStorageManagerImpl$64 ajc$this, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new CdpBackupStorageManagerImpl$64$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }

    final CdpBackupStorageManagerImpl this$0;
}
