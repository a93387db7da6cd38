/*
 * Done handler for the root-volume shared flow. Once the steps finish, it sets the volume's
 * install path and format and completes the caller's callback with a reply. The constructor
 * registers the handler with the thread-context aspect. handle restores that context, then runs
 * the body inside the async backup aspect's around advice through a closure that carries the data
 * map.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$21$3 extends FlowDoneHandler {
    final MiniStorageKvmBackend$21 shareFlow;
    private final VolumeInventory volume;
    private final ReturnValueCompletion completion;

    MiniStorageKvmBackend$21$3(MiniStorageKvmBackend$21 shareFlow, AsyncBackup backup, AsyncBackup[] backups,
            VolumeInventory volume, ReturnValueCompletion completion) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.volume = volume;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // restore the thread context, then run the body inside the async backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 is this handler and slot 1 the data map; the closure casts slot 1 back to a Map,
        // so the order must match.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MiniStorageKvmBackend$21$3$AjcClosure1(state));
    }

    static final void handle_aroundBody0(MiniStorageKvmBackend$21$3 handler, Map data) {
        InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
        // installPath stays null until the create step's run sets it on the shared flow.
        handler.volume.setInstallPath(handler.shareFlow.installPath);
        // The format comes from the backend, based on the volume itself.
        handler.volume.setFormat(MiniStorageKvmBackend.getDataVolumeFormat(handler.volume));
        reply.setVolume(handler.volume);
        handler.completion.success(reply);
    }
}
