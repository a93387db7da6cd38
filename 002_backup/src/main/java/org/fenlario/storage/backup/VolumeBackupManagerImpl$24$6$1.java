/*
 * Calls afterCreateVolumeBackup on one CreateVolumeBackupExtensionPoint, passing the backup record
 * and the source storage uuid captured at construction. accept does not call the extension
 * directly: it packs itself and the extension into a closure and hands it to the
 * ExceptionSafeAspect around advice, which leads to accept_aroundBody0.
 */
package org.fenlario.storage.backup;

import java.util.function.Consumer;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$24$6$1 implements Consumer<CreateVolumeBackupExtensionPoint>{
    final VolumeBackupManagerImpl$24$6 this$2;

    private final VolumeBackupVO vo;

    private final String srcBackupStorageUuid;

    /**
     * Captures one backup record and one source uuid, so every extension in the list receives the
     * same pair.
     */
    VolumeBackupManagerImpl$24$6$1(VolumeBackupManagerImpl$24$6 outer, VolumeBackupVO volumeBackupVO, String srcBackupStorageUuid) {
        this.this$2 = outer;
        this.vo = volumeBackupVO;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
    }

    @Override
    @ExceptionSafe
    public void accept(CreateVolumeBackupExtensionPoint ext) {
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(new VolumeBackupManagerImpl$24$6$1$AjcClosure1(new Object[]{this, ext}));
    }

    static final void accept_aroundBody0(VolumeBackupManagerImpl$24$6$1 ajc$this, CreateVolumeBackupExtensionPoint ext) {
        ext.afterCreateVolumeBackup(ajc$this.vo, ajc$this.srcBackupStorageUuid);
    }
}
