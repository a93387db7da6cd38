/*
 * Validates a backup CIDR system tag before it is accepted. It takes the backupCidr token from the
 * tag and normalizes it with NetworkUtils.fmtCidr, then throws an argument error that names the
 * normalized form when the two strings differ.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.tag.SystemTagValidator;
import org.fenlario.storage.backup.imagestore.ImageStoreSystemTags;
import org.fenlario.utils.network.NetworkUtils;

class VolumeBackupManagerImpl$43 implements SystemTagValidator {
	final VolumeBackupManagerImpl manager;
	VolumeBackupManagerImpl$43(VolumeBackupManagerImpl manager) {
		this.manager = manager;
	}
	@Override
	public void validateSystemTag(String resourceUuid, Class resourceType, String systemTag) {
		String cidr = ImageStoreSystemTags.BACKUP_CIDR.getTokenByTag(systemTag, "backupCidr");
		String fmtCidr = NetworkUtils.fmtCidr(cidr);
		// This is a plain string comparison, so any input whose text differs from its formatted
		// form is rejected.
		if (!fmtCidr.equals(cidr)) {
			throw new OperationFailureException(Platform.argerr("[%s] is not a standard cidr, do you mean [%s]?", cidr, fmtCidr));
		}
	}
}
