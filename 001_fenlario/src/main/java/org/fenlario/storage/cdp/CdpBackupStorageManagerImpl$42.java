/*
 * Completion that answers an enable-CDP-task API call. On success it puts the task inventory into
 * the event, on failure the error, and in both cases it publishes the event on the bus. Each
 * callback first runs the SetThreadContextAspect before advice. It then passes through
 * AsyncBackupAspect around advice, whose closure in turn goes through CompletionSingleCallAspect
 * around advice before the body method runs.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskEvent;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

class CdpBackupStorageManagerImpl$42 extends ReturnValueCompletion<CdpTaskInventory> {
    final CdpBackupStorageManagerImpl impl;

    CdpBackupStorageManagerImpl$42(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIEnableCdpTaskEvent evt) {
        this.impl = impl;
        this.evt = evt;
        super(backup, backups);
        // After the fields are set, the constructor runs the HasThreadContextAspect after advice
        // on this instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(CdpTaskInventory taskInv) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The inventory reaches success_aroundBody0 through two around advices. AsyncBackupAspect
        // runs AjcClosure3, which calls success_aroundBody2, and that wraps AjcClosure1 in
        // CompletionSingleCallAspect.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CdpBackupStorageManagerImpl$42$AjcClosure3(new Object[]{this, taskInv}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Failure follows the same two-layer path, AjcClosure7 and then AjcClosure5, and ends in
        // fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CdpBackupStorageManagerImpl$42$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$42 self, CdpTaskInventory inv) {
        // The one event object carries either the inventory or the error, and it is published as
        // soon as it is filled.
        self.evt.setInventory(inv);
        self.impl.bus.publish(self.evt);
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$42 self, CdpTaskInventory taskInv) {
        AroundClosure nestedAroundClosure = new CdpBackupStorageManagerImpl$42$AjcClosure1(new Object[]{self, taskInv});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, nestedAroundClosure);
    }

    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$42 self, ErrorCode error) {
        self.evt.setError(error);
        self.impl.bus.publish(self.evt);
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$42 self, ErrorCode errorCode) {
        AroundClosure nestedAroundClosure = new CdpBackupStorageManagerImpl$42$AjcClosure5(new Object[]{self, errorCode});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, nestedAroundClosure);
    }

    /**
     * Event created for the API request; both body methods fill and publish this single instance.
     */
    private final APIEnableCdpTaskEvent evt;
}
