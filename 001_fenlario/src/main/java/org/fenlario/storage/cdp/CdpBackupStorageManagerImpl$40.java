/*
 * Completes an APIDisableCdpTaskEvent by publishing it on the bus, carrying either the task
 * inventory or the error. Each callback first sets thread context, then goes through the
 * async-backup around advice, then the single-call around advice. Only after that does it enter
 * the body that fills and publishes the event. Both paths publish the same event object, and each
 * path sets only its own field on it.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIDisableCdpTaskEvent;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

class CdpBackupStorageManagerImpl$40 extends ReturnValueCompletion<CdpTaskInventory> {
    final CdpBackupStorageManagerImpl this$0;
    /**
     * This is the event that both callbacks fill and publish; it is the only output this
     * completion produces.
     */
    private final APIDisableCdpTaskEvent val$evt;

    CdpBackupStorageManagerImpl$40(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups,
            APIDisableCdpTaskEvent event) {
        super(backup, backups);
        this$0 = impl;
        val$evt = event;
        // Unlike the chain tasks, only the thread-context after advice runs here, with no
        // mask-words advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(CdpTaskInventory inv) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // args[1] carries the inventory to the closure, which reads it back from its captured
        // state at index 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = inv;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CdpBackupStorageManagerImpl$40$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CdpBackupStorageManagerImpl$40$AjcClosure7(args));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$40 self, CdpTaskInventory inv) {
        // Only the inventory is set on this path; the error field is left as the event already had
        // it.
        self.val$evt.setInventory(inv);
        self.this$0.bus.publish(self.val$evt);
    }

    // guards the success callback against being called more than once
    static final void success_aroundBody2(CdpBackupStorageManagerImpl$40 self, CdpTaskInventory inv) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = inv;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new CdpBackupStorageManagerImpl$40$AjcClosure1(args));
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$40 self, ErrorCode errorCode) {
        // Only the error is set here before the same event is published, so the caller also
        // receives an event when the operation fails.
        self.val$evt.setError(errorCode);
        self.this$0.bus.publish(self.val$evt);
    }

    // guards the fail callback against being called more than once
    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$40 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new CdpBackupStorageManagerImpl$40$AjcClosure5(args));
    }
}
