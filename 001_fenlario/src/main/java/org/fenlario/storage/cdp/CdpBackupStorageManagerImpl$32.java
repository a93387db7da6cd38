/*
 * Answers a DisableCdpTaskMsg once the disable operation reports back: success sends the reply
 * object the caller supplied, and fail sets the error code on it first. Each callback runs through
 * nested advice: a thread-context before-advice, then an async-backup around-advice whose closure
 * reaches success_aroundBody2 or fail_aroundBody6, then a completion-single-call around-advice
 * whose closure reaches the body that sends the reply over the manager's bus.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CdpTaskInventory;
import org.fenlario.header.storage.cdp.DisableCdpTaskMsg;
import org.fenlario.header.storage.cdp.DisableCdpTaskReply;

class CdpBackupStorageManagerImpl$32 extends ReturnValueCompletion<CdpTaskInventory> {
    private final DisableCdpTaskMsg msg;
    private final DisableCdpTaskReply reply;
    final CdpBackupStorageManagerImpl outer;

    CdpBackupStorageManagerImpl$32(CdpBackupStorageManagerImpl outer, AsyncBackup asyncBackup, AsyncBackup[] backups, DisableCdpTaskMsg disableCdpTaskMsg, DisableCdpTaskReply disableCdpTaskReply) {
        super(asyncBackup, backups);
        this.outer = outer;
        this.msg = disableCdpTaskMsg;
        this.reply = disableCdpTaskReply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(CdpTaskInventory task) {
        // Success path: Closure3 leads to success_aroundBody2, which wraps success_aroundBody0 in
        // the single-call advice.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CdpBackupStorageManagerImpl$32$AjcClosure3(new Object[]{this, task}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Fail path: Closure7 leads to fail_aroundBody6, which wraps fail_aroundBody4 in the
        // single-call advice.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CdpBackupStorageManagerImpl$32$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(final CdpBackupStorageManagerImpl$32 self, CdpTaskInventory task) {
        self.outer.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$32 self, CdpTaskInventory task) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CdpBackupStorageManagerImpl$32$AjcClosure1(new Object[]{self, task}));
    }

    static final void fail_aroundBody4(final CdpBackupStorageManagerImpl$32 self, ErrorCode errorCode) {
        // The error is set on the reply before it is sent, so the bus carries it back to whoever
        // sent msg.
        self.reply.setError(errorCode);
        self.outer.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$32 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CdpBackupStorageManagerImpl$32$AjcClosure5(new Object[]{self, errorCode}));
    }
}
