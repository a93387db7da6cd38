/*
 * Answers a CreateVmFromCdpBackupMsg once the VM-creation step reports back with a
 * VmInstanceInventory or an ErrorCode. Both success and fail first call SetThreadContextAspect and
 * then hand a closure to an AsyncBackupAspect around advice. The static aroundBody methods either
 * pass the call on through CompletionSingleCallAspect or fill in the reply and send it on the
 * outer manager's bus. The caller creates the reply and both paths share it, so the two outcomes
 * differ only in the field they set on it.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupReply;
import org.fenlario.header.vm.VmInstanceInventory;

class CdpBackupStorageManagerImpl$37 extends ReturnValueCompletion<VmInstanceInventory> {
    final CdpBackupStorageManagerImpl this$0;

    /**
     * Reply prepared by the creator. Success stores the inventory in it and fail stores the error,
     * then this same instance goes back to the sender of msg.
     */
    private final CreateVmFromCdpBackupReply reply;
    private final CreateVmFromCdpBackupMsg msg;

    CdpBackupStorageManagerImpl$37(CdpBackupStorageManagerImpl outer, AsyncBackup parent, AsyncBackup[] others, CreateVmFromCdpBackupReply reply, CreateVmFromCdpBackupMsg msg) {
        super(parent, others);
        this$0 = outer;
        this.reply = reply;
        this.msg = msg;
        // Runs after every field is assigned, so the HasThreadContextAspect advice receives a
        // fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VmInstanceInventory inv) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the inventory, and the closure keeps this array as its
        // state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = inv;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CdpBackupStorageManagerImpl$37$AjcClosure3(args));
    }

    /**
     * Innermost success step: the inventory must be set before bus.reply sends the reply to the
     * sender of msg.
     */
    static final void success_aroundBody0(CdpBackupStorageManagerImpl$37 self, VmInstanceInventory inv) {
        self.reply.setInventory(inv);
        self.this$0.bus.reply(self.msg, self.reply);
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CdpBackupStorageManagerImpl$37$AjcClosure7(args));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$37 self, ErrorCode err) {
        self.reply.setError(err);
        self.this$0.bus.reply(self.msg, self.reply);
    }

    /**
     * Middle success step: wraps the same target and inventory in a fresh array for the
     * CompletionSingleCallAspect around advice.
     */
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$37 self, VmInstanceInventory inv) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = inv;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CdpBackupStorageManagerImpl$37$AjcClosure1(args));
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$37 self, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CdpBackupStorageManagerImpl$37$AjcClosure5(args));
    }
}
