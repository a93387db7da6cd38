/* Stands in for the host server's image-store system tags. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.tag.PatternedSystemTag;

public class ImageStoreSystemTags {
    public static PatternedSystemTag BACKUP_CIDR = new PatternedSystemTag("backupNetwork::{backupCidr}", ImageStoreBackupStorageVO.class);
}
