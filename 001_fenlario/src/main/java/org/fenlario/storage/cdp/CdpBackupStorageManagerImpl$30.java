/*
 * Answers an EnableCdpTaskMsg over the bus once the enable work reports back. On success it stores
 * the task inventory in the prepared reply; on failure it sets the error. In both cases it sends
 * that reply for the original message. Each public callback applies the thread-context advice,
 * then passes a closure to the async-backup advice. That closure reaches a static body which wraps
 * the real body in the single-call advice. The message and the reply object are captured at
 * construction, and both paths fill the same reply.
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
import org.fenlario.header.storage.cdp.EnableCdpTaskMsg;
import org.fenlario.header.storage.cdp.EnableCdpTaskReply;

class CdpBackupStorageManagerImpl$30 extends ReturnValueCompletion<CdpTaskInventory> {
    final CdpBackupStorageManagerImpl manager;
    private final EnableCdpTaskReply reply;
    private final EnableCdpTaskMsg msg;

    CdpBackupStorageManagerImpl$30(CdpBackupStorageManagerImpl cdpBackupStorageManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, EnableCdpTaskReply enableCdpTaskReply, EnableCdpTaskMsg enableCdpTaskMsg) {
        super(asyncBackup, asyncBackupArr);
        this.manager = cdpBackupStorageManagerImpl;
        this.reply = enableCdpTaskReply;
        this.msg = enableCdpTaskMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(CdpTaskInventory cdpTaskInventory) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // AjcClosure3 reads the inventory back from state[1] and passes it to success_aroundBody2.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CdpBackupStorageManagerImpl$30$AjcClosure3(new Object[]{this, cdpTaskInventory}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // AjcClosure7 reads the error from state[1] and passes it to fail_aroundBody6.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CdpBackupStorageManagerImpl$30$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$30 self, CdpTaskInventory cdpTaskInventory) {
        // The inventory must be set before the reply is sent, otherwise the reply goes out without
        // it.
        self.reply.setInventory(cdpTaskInventory);
        self.manager.bus.reply(self.msg, self.reply);
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$30 self, CdpTaskInventory cdpTaskInventory) {
        // AjcClosure1 then hands the completion and inventory to success_aroundBody0, which does
        // the actual reply.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new CdpBackupStorageManagerImpl$30$AjcClosure1(new Object[]{self, cdpTaskInventory}));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$30 self, ErrorCode errorCode) {
        // The failure reply carries only the error; no inventory is set on this path.
        self.reply.setError(errorCode);
        self.manager.bus.reply(self.msg, self.reply);
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$30 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new CdpBackupStorageManagerImpl$30$AjcClosure5(new Object[]{self, errorCode}));
    }
}
