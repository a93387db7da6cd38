/*
 * Gives each CreateVolumeBackupExtensionPoint it is applied to an afterCreateVolumeBackup call
 * with the stored backup record and destination storage UUID. accept does not call the extension
 * directly. It wraps the call in a closure and hands it to ExceptionSafeAspect's around advice.
 */
package org.fenlario.storage.backup;

import java.util.function.Consumer;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupManagerImpl$26$6$1 implements Consumer<CreateVolumeBackupExtensionPoint> {
    final VolumeBackupManagerImpl$26$6 outer;
    private final VolumeBackupVO vo;
    private final String dstBackupStorageUuid;

    VolumeBackupManagerImpl$26$6$1(VolumeBackupManagerImpl$26$6 outer, VolumeBackupVO vo, String dstBackupStorageUuid) {
        super();
        this.outer = outer;
        this.vo = vo;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
    }

    /**
     * The call takes its arguments from this consumer's fields, so every extension gets the same
     * record and UUID.
     */
    static final void accept_aroundBody0(VolumeBackupManagerImpl$26$6$1 state, CreateVolumeBackupExtensionPoint ext) {
        ext.afterCreateVolumeBackup(state.vo, state.dstBackupStorageUuid);
    }

    @Override
    @ExceptionSafe
    public void accept(CreateVolumeBackupExtensionPoint ext) {
        // The closure carries this consumer and the extension, which the closure later unpacks to
        // call accept_aroundBody0.
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(new VolumeBackupManagerImpl$26$6$1$AjcClosure1(new Object[]{this, ext}));
    }
}
