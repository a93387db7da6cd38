/*
 * Done handler of the root-volume flow: once every step succeeds it fills in the volume's install
 * path, format and actual size from the shared flow and reports them through the completion.
 * handle does not run the body directly. It first sets the thread context, then hands
 * AsyncBackupAspect's around advice a closure, and that closure calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$16$3 extends FlowDoneHandler {
    final SharedBlockKvmBackend$16 flow;
    private final VolumeInventory volume;
    private final ReturnValueCompletion completion;
    SharedBlockKvmBackend$16$3(SharedBlockKvmBackend$16 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray,
            VolumeInventory volumeInventory, ReturnValueCompletion returnValueCompletion) {
        this.flow = flow;
        this.volume = volumeInventory;
        this.completion = returnValueCompletion;
        super(asyncBackup, asyncBackupArray);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    static final void handle_aroundBody0(SharedBlockKvmBackend$16$3 self, Map data) {
        InstantiateVolumeOnPrimaryStorageReply instantiateVolumeOnPrimaryStorageReply = new InstantiateVolumeOnPrimaryStorageReply();
        // installPath was written by the create-from-cache step.
        self.volume.setInstallPath(self.flow.installPath);
        self.volume.setFormat(SharedBlockKvmBackend.getDataVolumeFormat(self.volume));
        // actualSize is a Long on the shared flow and is passed as is, null included.
        self.volume.setActualSize(self.flow.actualSize);
        instantiateVolumeOnPrimaryStorageReply.setVolume(self.volume);
        // The reply holds the same volume object that was just changed.
        self.completion.success(instantiateVolumeOnPrimaryStorageReply);
    }
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect asyncBackupAspect = AsyncBackupAspect.aspectOf();
        // The closure reads data from state[1]; the order of this array must match its run method.
        Object[] state = new Object[]{this, data};
        asyncBackupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SharedBlockKvmBackend$16$3$AjcClosure1(state));
    }
}
