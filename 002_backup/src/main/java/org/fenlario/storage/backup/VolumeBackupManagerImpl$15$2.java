/*
 * Consumer applied to each registered DeleteVolumeBackupExtensionPoint after a backup delete.
 * accept wraps itself and the extension in a closure and routes it through ExceptionSafeAspect's
 * around advice. That advice ends in acceptBody, which passes the backup UUID and the
 * deletedBsUuids list to the extension.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.header.core.ExceptionSafe;

class VolumeBackupManagerImpl$15$2 implements java.util.function.Consumer<org.fenlario.header.storage.volume.backup.DeleteVolumeBackupExtensionPoint> {

	// the body runs through the exception-safe advice
	@Override
	@ExceptionSafe
	public void accept(org.fenlario.header.storage.volume.backup.DeleteVolumeBackupExtensionPoint extension) {
		// The array order, this then extension, must match the indexes the closure reads back.
		ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(new VolumeBackupManagerImpl$15$2$AjcClosure1(new Object[]{this, extension}));
	}

    /**
     * Static, so the closure can call it with the consumer passed in as self.
     */
    static final void acceptBody(org.fenlario.storage.backup.VolumeBackupManagerImpl$15$2 self, org.fenlario.header.storage.volume.backup.DeleteVolumeBackupExtensionPoint extension) {
        extension.afterDeleteVolumeBackup(self.backupUuid, self.deletedBsUuids);
    }

	private final String backupUuid;
	/**
	 * The same list reference the enclosing completion holds; every extension receives it
	 * unchanged.
	 */
	private final List deletedBsUuids;

	final VolumeBackupManagerImpl$15 outer;
    /**
     * Gives nested callbacks access to the enclosing VolumeBackupManagerImpl$15, for example to
     * store the created volume inventory.
     */
    static VolumeBackupManagerImpl$15 getOuter(org.fenlario.storage.backup.VolumeBackupManagerImpl$15$2 self) {
        return self.outer;
    }

	VolumeBackupManagerImpl$15$2(VolumeBackupManagerImpl$15 outer, String backupUuid, List deletedBsUuids) {
		this.outer = outer;
		this.backupUuid = backupUuid;
		this.deletedBsUuids = deletedBsUuids;
	}

}
