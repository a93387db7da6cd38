/* Stands in for the host server's image-store backup storage: only its address lookup. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.tag.PatternedSystemTag;

public class ImageStoreBackupStorage {
    /**
     * The address the storage has in the network its tag names, or null when it has no such tag.
     * The stand-in keeps no interface addresses, so a tagged storage is reached on its hostname.
     */
    public static String getNetworkAddress(String bsUuid, PatternedSystemTag tag, String token) {
        String cidr = tag.getTokenByResourceUuid(bsUuid, token);
        if (cidr == null) {
            return null;
        }
        return org.fenlario.core.db.Q.New(ImageStoreBackupStorageVO.class)
                .eq(org.fenlario.header.vo.ResourceVO_.uuid, bsUuid)
                .select(ImageStoreBackupStorageVO_.hostname).findValue();
    }
}
