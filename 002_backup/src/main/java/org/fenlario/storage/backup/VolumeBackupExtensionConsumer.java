/*
 * Passes the backups list and the message's backup storage UUID to each
 * CreateVolumeBackupExtensionPoint it is applied to, with each call wrapped in ExceptionSafe
 * around advice.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.function.Consumer;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupExtensionConsumer implements Consumer<CreateVolumeBackupExtensionPoint> {
    private final List backs;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupExtensionConsumer(List backs, CreateVmBackupOverlayInnerMsg msg) {
        this.backs = backs;
        this.msg = msg;
    }

    @ExceptionSafe
    @Override
    public void accept(CreateVolumeBackupExtensionPoint ext) {
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(
                new VolumeBackupExtensionAcceptClosure(new Object[]{this, ext}));
    }

    /**
     * Body that VolumeBackupExtensionAcceptClosure runs once the ExceptionSafe advice proceeds;
     * backs and msg are fixed at construction, so every extension sees the same list and storage
     * UUID.
     */
    static final void acceptBody(VolumeBackupExtensionConsumer that, CreateVolumeBackupExtensionPoint ext) {
        ext.afterCreateVmBackup(that.backs, that.msg.getBackupStorageUuid());
    }
}
