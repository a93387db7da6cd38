/*
 * Rollback consumer for prepare-vm-backup-command-extensions. It asks one command extension to
 * undo its VM backup preparation, using the shared command extension context. accept is marked
 * ExceptionSafe and sends each call through ExceptionSafeAspect inside a closure.
 */
package org.fenlario.storage.backup;

import java.util.function.Consumer;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.storage.volume.backup.VmBackupKvmCommandExtensionPoint;

class VolumeBackupKvmBackend$17$4$1 implements Consumer<VmBackupKvmCommandExtensionPoint> {
    final VolumeBackupKvmBackend$17$4 outer;

    VolumeBackupKvmBackend$17$4$1(VolumeBackupKvmBackend$17$4 outer) {
        this.outer = outer;
    }

    @ExceptionSafe
    public void accept(VmBackupKvmCommandExtensionPoint ext) {
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(new VolumeBackupKvmBackend$17$4$1$AjcClosure1(new Object[]{this, ext}));
    }

    static final void accept_aroundBody0(VolumeBackupKvmBackend$17$4$1 ajc$this, VmBackupKvmCommandExtensionPoint ext) {
        ext.rollbackTakeVmBackup(ajc$this.outer.outer.commandExtensionContext);
    }
}
