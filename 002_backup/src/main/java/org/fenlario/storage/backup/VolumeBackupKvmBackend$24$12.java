/*
 * Success handler of the volume backup creation flow chain. handle sets the thread context, then
 * gives its body to AsyncBackupAspect's around advice. The body commits the final records through
 * the $24$12$1 batch and reloads the backup row from the database. It then notifies every
 * CreateVolumeBackupExtensionPoint and completes the caller's ReturnValueCompletion with the
 * backup inventory. The reload comes before notification and success, so extensions and the caller
 * get the database copy rather than the in-memory object the batch merged.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

class VolumeBackupKvmBackend$24$12 extends FlowDoneHandler {
    final VolumeBackupKvmBackend$24 enclosing;
    private final ReturnValueCompletion completion;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$24$12(VolumeBackupKvmBackend$24 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion, CreateVolumeBackupInnerMsg createVolumeBackupInnerMsg) {
        super(backup, backups);
        this.enclosing = outer;
        this.completion = returnValueCompletion;
        this.msg = createVolumeBackupInnerMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        VolumeBackupKvmBackend$24$12$AjcClosure1 closure = new VolumeBackupKvmBackend$24$12$AjcClosure1(new Object[]{this, data});
        // The thread context is set before the around advice runs, so the body executes with it in
        // place.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, closure);
    }

    /**
     * Each registered extension gets its own exception-safe call through a $24$12$2 consumer built
     * with this record and the request message.
     */
    private void afterCreateBackup(VolumeBackupVO vo) {
        this.enclosing.backend.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(
            new VolumeBackupKvmBackend$24$12$2(this, vo, this.msg));
    }

    static final void handle_aroundBody0(VolumeBackupKvmBackend$24$12 self, Map data) {
        new VolumeBackupKvmBackend$24$12$1(self).execute();
        // The reload replaces the shared enclosing.vbvo, so anything else reading that field
        // afterwards sees the database copy.
        self.enclosing.vbvo = self.enclosing.backend.dbf.reload(self.enclosing.vbvo);
        self.afterCreateBackup(self.enclosing.vbvo);
        self.completion.success(VolumeBackupInventory.valueOf(self.enclosing.vbvo));
    }
}
