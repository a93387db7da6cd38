/*
 * Handles a failed VM backup workflow. It tells every CreateVolumeBackupExtensionPoint which
 * volume backup records were involved and which backup storage was targeted, then fails the
 * caller's completion with the same error code. handle sets the thread context and runs the body
 * through AsyncBackupAspect, using a closure that captures the error and the data map.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupKvmBackend$17$15 extends FlowErrorHandler {
    final VolumeBackupKvmBackend$17 outer;
    private final CreateVmBackupOverlayInnerMsg msg;
    private final ReturnValueCompletion completion;

    VolumeBackupKvmBackend$17$15(VolumeBackupKvmBackend$17 outer, AsyncBackup backup, AsyncBackup[] backups, CreateVmBackupOverlayInnerMsg msg, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VolumeBackupKvmBackend$17$15$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(VolumeBackupKvmBackend$17$15 ajc$this, ErrorCode errCode, Map data) {
        // prepare-vm-backup-records fills volumeBackups one volume at a time, and its rollback
        // deletes rows without clearing the map. After an early failure the extensions may
        // therefore see some, all or none of the requested volumes.
        ajc$this.outer.this$0.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(ext -> ext.failedToCreateVmBackup(ajc$this.outer.volumeBackups.values(), ajc$this.msg.getBackupStorageUuid()));
        // The original error code is passed on unchanged, after every extension has been called.
        ajc$this.completion.fail(errCode);
    }
}
