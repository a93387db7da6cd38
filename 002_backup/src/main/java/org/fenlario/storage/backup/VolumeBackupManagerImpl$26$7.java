/*
 * Handles failure of the volume backup flow chain. It loads the backup record, tells every
 * create-backup extension that creation failed for the destination storage, and then fails the
 * caller's completion with the flow's error code. Entry goes through the thread-context before
 * advice and the async-backup around advice. The closure built here carries the handler, the error
 * and the data in that order.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$26$7 extends org.fenlario.header.core.workflow.FlowErrorHandler {

    /**
     * The array order {this, errCode, data} must match the indexes the closure reads: 0 for the
     * handler, 1 for the error, 2 for the data.
     */
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new VolumeBackupManagerImpl$26$7$AjcClosure1(new Object[]{this, errCode, data}));
    }

    final VolumeBackupManagerImpl$26 parent;
    private final String backupUuid;
    private final String dstBackupStorageUuid;
    private final ReturnValueCompletion completion;

    VolumeBackupManagerImpl$26$7(VolumeBackupManagerImpl$26 parent, AsyncBackup backup, AsyncBackup[] backups, String backupUuid, String dstBackupStorageUuid, ReturnValueCompletion completion) {
        super(backup, backups);
        this.parent = parent;
        this.backupUuid = backupUuid;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Extensions are notified before the completion fails, so their failure hooks run before the
     * caller sees the error. No ref or backup status is changed here.
     */
    static final void handle_aroundBody0(VolumeBackupManagerImpl$26$7 ajc$this, ErrorCode errCode, Map data) {
        VolumeBackupVO vo = ajc$this.parent.manager.dbf.findByUuid(ajc$this.backupUuid, VolumeBackupVO.class);
        List<CreateVolumeBackupExtensionPoint> exts = ajc$this.parent.manager.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class);
        // The lambda captures `vo` as found by uuid; each extension receives that record and the
        // destination storage uuid.
        exts.forEach(it -> it.failedToCreateVolumeBackup(vo, ajc$this.dstBackupStorageUuid));
        ajc$this.completion.fail(errCode);
    }
}
