/*
 * Result callback for recovering a volume backup from image store backup storage. It puts either
 * the returned VolumeBackupInventory or the error on the recover event and publishes it on the
 * manager's bus. Each public callback runs the thread-context before-advice, then the
 * AsyncBackupAspect around advice with an outer closure (AjcClosure3 or AjcClosure7). That closure
 * calls the aroundBody2 or aroundBody6 method, which runs the CompletionSingleCallAspect advice
 * with an inner closure (AjcClosure1 or AjcClosure5) that finally reaches the real body.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.volume.backup.APIRecoverBackupFromImageStoreBackupStorageEvent;

class VolumeBackupManagerImpl$22 extends ReturnValueCompletion<VolumeBackupInventory> {
    private final APIRecoverBackupFromImageStoreBackupStorageEvent evt;
    final VolumeBackupManagerImpl this$0;

    VolumeBackupManagerImpl$22(VolumeBackupManagerImpl impl, AsyncBackup backup, AsyncBackup backups[], APIRecoverBackupFromImageStoreBackupStorageEvent event) {
        this.this$0 = impl;
        evt = event;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(VolumeBackupInventory inventory)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is the callback and slot 1 the inventory; the closures read the value back from
        // state[1].
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = inventory;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new VolumeBackupManagerImpl$22$AjcClosure3(state));
    }

    public void fail(ErrorCode errorCode)
    {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new VolumeBackupManagerImpl$22$AjcClosure7(state));
    }

    /**
     * This is the real success body. The inventory is set before publishing so listeners receive
     * it with the event.
     */
    static final void success_aroundBody0(VolumeBackupManagerImpl$22 self, VolumeBackupInventory inventory)
    {
        self.evt.setInventory(inventory);
        self.this$0.bus.publish(self.evt);
    }

    // runs the success body under the single-call guard
    static final void success_aroundBody2(VolumeBackupManagerImpl$22 self, VolumeBackupInventory inventory)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = inventory;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new VolumeBackupManagerImpl$22$AjcClosure1(state));
    }

    /**
     * This is the real failure body. The error is set on the event before it is published.
     */
    static final void fail_aroundBody4(VolumeBackupManagerImpl$22 self, ErrorCode errorCode)
    {
        self.evt.setError(errorCode);
        self.this$0.bus.publish(self.evt);
    }

    // runs the fail body under the single-call guard
    static final void fail_aroundBody6(VolumeBackupManagerImpl$22 self, ErrorCode errorCode)
    {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new VolumeBackupManagerImpl$22$AjcClosure5(state));
    }

}
