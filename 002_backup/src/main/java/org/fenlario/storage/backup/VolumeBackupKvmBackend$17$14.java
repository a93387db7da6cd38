/*
 * Finishes a VM backup workflow that succeeded. It reloads the volume backup rows that an earlier
 * step placed in the outer workflow's volumeBackups map, lets every
 * CreateVolumeBackupExtensionPoint react to them, and hands their inventories to the caller's
 * completion. handle first sets the thread context. It then passes a closure holding itself and
 * the data map to AsyncBackupAspect, so the real work happens in handle_aroundBody0.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;
import org.fenlario.header.vo.ResourceVO;

class VolumeBackupKvmBackend$17$14 extends FlowDoneHandler {
    final VolumeBackupKvmBackend$17 outer;
    private final ReturnValueCompletion completion;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$17$14(VolumeBackupKvmBackend$17 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, CreateVmBackupOverlayInnerMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VolumeBackupKvmBackend$17$14$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(VolumeBackupKvmBackend$17$14 ajc$this, Map data) {
        // Reads the rows again by the UUIDs kept in volumeBackups, so the reply carries the values
        // now in the database rather than the objects stored when the records were created.
        List<VolumeBackupVO> backs = ajc$this.outer.this$0.dbf.listByPrimaryKeys(ajc$this.outer.volumeBackups.values().stream().map(ResourceVO::getUuid).collect(Collectors.toList()), VolumeBackupVO.class);
        // Each extension is handled by a consumer built with the same reloaded rows and the
        // original message, before the completion fires.
        ajc$this.outer.this$0.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(new VolumeBackupKvmBackend$17$14$1(ajc$this, backs, ajc$this.msg));
        // success is reached only if the extension loop above returns normally.
        ajc$this.completion.success(VolumeBackupInventory.valueOf(backs));
    }
}
