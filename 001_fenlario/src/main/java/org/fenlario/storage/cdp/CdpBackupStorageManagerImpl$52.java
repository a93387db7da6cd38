/*
 * Answers an APIGetVmInstanceProtectedRecoveryPointsMsg once an asynchronous lookup finishes:
 * success stores the map of recovery point lists in the reply, failure stores the error code, and
 * either way the reply is sent for the captured message through the outer instance's bus. Each
 * callback runs SetThreadContextAspect before advice, then AsyncBackupAspect around advice whose
 * closure reaches success_aroundBody2 or fail_aroundBody6. Those methods wrap the final step in
 * CompletionSingleCallAspect advice, and success_aroundBody0 or fail_aroundBody4 then fills and
 * sends the reply.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIGetVmInstanceProtectedRecoveryPointsMsg;
import org.fenlario.header.storage.cdp.APIGetVmInstanceRecoveryPointsReply;
import org.fenlario.header.storage.cdp.RecoveryPoint;

class CdpBackupStorageManagerImpl$52 extends ReturnValueCompletion<Map<String, List<RecoveryPoint>>> {
    final CdpBackupStorageManagerImpl this$0;
    /**
     * Built once per instance and shared by both outcomes, so whichever path runs sends this same
     * object.
     */
    final APIGetVmInstanceRecoveryPointsReply reply;
    private final APIGetVmInstanceProtectedRecoveryPointsMsg val$msg;

    CdpBackupStorageManagerImpl$52(CdpBackupStorageManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APIGetVmInstanceProtectedRecoveryPointsMsg msg) {
        super(backup, backups);
        this.this$0 = outer;
        this.val$msg = msg;
        try {
            reply = new APIGetVmInstanceRecoveryPointsReply();
        } finally {
            // Sits in finally so HasThreadContextAspect's after advice still runs on this instance
            // even if building the reply throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    // the body runs through the async-backup and single-call aspects
    @Override
    public void success(Map<String, List<RecoveryPoint>> rps) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure holds {this, rps}; AjcClosure3 takes rps from slot 1 and calls
        // success_aroundBody2.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CdpBackupStorageManagerImpl$52$AjcClosure3(new Object[]{this, rps}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CdpBackupStorageManagerImpl$52$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success step: rps is stored without any check, then the reply is sent.
     */
    static final void success_aroundBody0(CdpBackupStorageManagerImpl$52 ajc$this, Map rps) {
        ajc$this.reply.setRecoveryPoints(rps);
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.reply);
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$52 ajc$this, Map rps) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // The only route to success_aroundBody0 here; AjcClosure1 carries {ajc$this, rps}.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new CdpBackupStorageManagerImpl$52$AjcClosure1(new Object[]{ajc$this, rps}));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$52 ajc$this, ErrorCode errorCode) {
        ajc$this.reply.setError(errorCode);
        // Same message and same reply object as the success path, now carrying the error.
        ajc$this.this$0.bus.reply(ajc$this.val$msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$52 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new CdpBackupStorageManagerImpl$52$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
