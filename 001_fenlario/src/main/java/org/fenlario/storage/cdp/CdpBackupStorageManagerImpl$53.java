/*
 * Answers an APIDescribeVmInstanceRecoveryPointMsg once a recovery point lookup finishes: success
 * copies the timestamp and the real and virtual sizes from the RecoveryPointDetails into the
 * reply, failure sets the error code, and either way the reply is sent for the captured message
 * through the outer instance's bus. Each callback passes through SetThreadContextAspect before
 * advice, then AsyncBackupAspect around advice, then CompletionSingleCallAspect around advice.
 * Each layer's closure calls the next static body method.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIDescribeVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIDescribeVmInstanceRecoveryPointReply;
import org.fenlario.header.storage.cdp.RecoveryPointDetails;

class CdpBackupStorageManagerImpl$53 extends ReturnValueCompletion<RecoveryPointDetails> {
    final CdpBackupStorageManagerImpl this$0;
    /**
     * One reply per instance, written by whichever outcome runs.
     */
    final APIDescribeVmInstanceRecoveryPointReply reply;
    private final APIDescribeVmInstanceRecoveryPointMsg val$msg;

    CdpBackupStorageManagerImpl$53(CdpBackupStorageManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APIDescribeVmInstanceRecoveryPointMsg msg) {
        super(backup, backups);
        this.this$0 = outer;
        this.val$msg = msg;
        try {
            reply = new APIDescribeVmInstanceRecoveryPointReply();
        } finally {
            // In finally so HasThreadContextAspect's after advice runs on this instance even if
            // constructing the reply throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    // the body runs through the async-backup and single-call aspects
    @Override
    public void success(RecoveryPointDetails rp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Closure state is {this, rp}; AjcClosure3 reads rp from slot 1 and calls
        // success_aroundBody2.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CdpBackupStorageManagerImpl$53$AjcClosure3(new Object[]{this, rp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CdpBackupStorageManagerImpl$53$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$53 ajc$this, RecoveryPointDetails rp) {
        // rp is dereferenced three times, so a null rp throws here and no reply is sent from this
        // method.
        ajc$this.reply.setTimestamp(rp.getTimestamp());
        ajc$this.reply.setRealSizes(rp.getRealSizes());
        ajc$this.reply.setVirtualSizes(rp.getVirtualSizes());
        // Sent only after all three fields are copied.
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.reply);
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$53 ajc$this, RecoveryPointDetails rp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new CdpBackupStorageManagerImpl$53$AjcClosure1(new Object[]{ajc$this, rp}));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$53 ajc$this, ErrorCode errorCode) {
        // Reuses the same reply type as success; only the error is set before sending.
        ajc$this.reply.setError(errorCode);
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$53 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // AjcClosure5 carries {ajc$this, errorCode} to fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new CdpBackupStorageManagerImpl$53$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
