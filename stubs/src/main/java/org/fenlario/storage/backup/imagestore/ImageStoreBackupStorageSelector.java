/* Stands in for the host server's image-store selector: a backup storage is remote when it is not
 * on this management node's machine (its hostname is not a loopback or this node's address). */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.vo.ResourceVO_;

public class ImageStoreBackupStorageSelector {
    public static boolean isRemote(String bsUuid) {
        String hostname = Q.New(ImageStoreBackupStorageVO.class).eq(ResourceVO_.uuid, bsUuid)
                .select(ImageStoreBackupStorageVO_.hostname).findValue();
        if (hostname == null) {
            return false;
        }
        return !hostname.equals(Platform.getManagementServerIp()) && !hostname.equals("localhost")
                && !hostname.startsWith("127.");
    }
}
