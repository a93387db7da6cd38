/* Stands in for the host server's helper that prepares, on a host, the data key an encrypted
 * snapshot's image is opened with. The stand-in holds no key source: a plain snapshot needs no key,
 * an encrypted one cannot get one. */
package org.fenlario.storage.snapshot;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;

public class SnapshotEncryptionHelper {
    public String prepareTemporarySnapshotImageEncryptedDek(String hostUuid, String snapshotUuid, String imageUuid, boolean encrypted) {
        if (!encrypted) {
            return null;
        }
        throw new OperationFailureException(Platform.operr("no data key for the image[uuid:%s] of the encrypted snapshot[uuid:%s] on host[uuid:%s]",
                imageUuid, snapshotUuid, hostUuid));
    }
}
