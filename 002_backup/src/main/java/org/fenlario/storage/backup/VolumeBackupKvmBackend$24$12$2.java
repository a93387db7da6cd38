/*
 * Consumer applied to each CreateVolumeBackupExtensionPoint after a backup is created, notifying
 * it with the backup record and the target backup storage UUID. Each call is packed into a closure
 * and routed through ExceptionSafeAspect's around advice. That way, whatever that advice does with
 * a thrown exception applies to each extension separately.
 */
package org.fenlario.storage.backup;

import java.util.function.Consumer;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

class VolumeBackupKvmBackend$24$12$2 implements Consumer<CreateVolumeBackupExtensionPoint> {
    final VolumeBackupKvmBackend$24$12 enclosing;
    private final VolumeBackupVO vo;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$24$12$2(VolumeBackupKvmBackend$24$12 outer, VolumeBackupVO volumeBackupVO, CreateVolumeBackupInnerMsg createVolumeBackupInnerMsg) {
        this.enclosing = outer;
        this.vo = volumeBackupVO;
        this.msg = createVolumeBackupInnerMsg;
    }

    @Override
    @ExceptionSafe
    public void accept(CreateVolumeBackupExtensionPoint it) {
        // the extension call runs inside the exception-safe advice
        VolumeBackupKvmBackend$24$12$2$AjcClosure1 closure = new VolumeBackupKvmBackend$24$12$2$AjcClosure1(new Object[]{this, it});
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(closure);
    }

    /**
     * The notification body is static and takes self explicitly, so the closure can call it
     * without an instance reference.
     */
    static final void accept_aroundBody0(VolumeBackupKvmBackend$24$12$2 self, CreateVolumeBackupExtensionPoint it) {
        it.afterCreateVolumeBackup(self.vo, self.msg.getBackupStorageUuid());
    }
}
