/*
 * Completion for the sync-backup API call. It publishes its outcome as the API event: the
 * inventory on success, the error on failure. Both success and fail first apply the thread-context
 * advice, then run their body through two nested around advices, with AsyncBackupAspect outermost
 * and CompletionSingleCallAspect inside it. Only the innermost static body touches the event and
 * the bus.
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
import org.fenlario.header.storage.volume.backup.APISyncBackupFromImageStoreBackupStorageEvent;

class VolumeBackupManagerImpl$28 extends ReturnValueCompletion<VolumeBackupInventory> {
    private final APISyncBackupFromImageStoreBackupStorageEvent val$evt;
    final VolumeBackupManagerImpl impl;

    VolumeBackupManagerImpl$28(VolumeBackupManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APISyncBackupFromImageStoreBackupStorageEvent event) {
        this.impl = impl;
        this.val$evt = event;
        super(backup, backups);
        // Applies the HasThreadContextAspect after advice to the new completion once its fields
        // are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VolumeBackupInventory inv) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure carries this and inv; when the async-backup advice proceeds, it runs
        // success_aroundBody2.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new VolumeBackupManagerImpl$28$AjcClosure3(new Object[]{this, inv}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Same pattern as success: proceeding runs fail_aroundBody6, which adds the single-call
        // advice around the publish step.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new VolumeBackupManagerImpl$28$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(VolumeBackupManagerImpl$28 completion, VolumeBackupInventory inv) {
        // Both paths use the same event object: success fills in the inventory, fail fills in the
        // error, and each then publishes it.
        completion.val$evt.setInventory(inv);
        completion.impl.bus.publish(completion.val$evt);
    }

    static final void success_aroundBody2(VolumeBackupManagerImpl$28 completion, VolumeBackupInventory inv) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // The single-call advice wraps the real body in VolumeBackupManagerImpl$28$AjcClosure1, so
        // success_aroundBody0 runs only if that advice proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new VolumeBackupManagerImpl$28$AjcClosure1(new Object[]{completion, inv}));
    }

    static final void fail_aroundBody4(VolumeBackupManagerImpl$28 completion, ErrorCode errorCode) {
        completion.val$evt.setError(errorCode);
        completion.impl.bus.publish(completion.val$evt);
    }

    static final void fail_aroundBody6(VolumeBackupManagerImpl$28 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new VolumeBackupManagerImpl$28$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
