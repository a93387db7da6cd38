/* Stands in for the host server's helper that gives a host the sealed data key an encrypted volume
 * is opened with. The stand-in holds no key source: no key can be made for any volume. */
package org.fenlario.storage.volume;

import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;

public class VolumeEncryptedSecretHelper {
    public String materializeAndSealVolumeDekForHost(String hostUuid, String volumeUuid) {
        throw new OperationFailureException(Platform.operr("no data key for the encrypted volume[uuid:%s] on host[uuid:%s]", volumeUuid, hostUuid));
    }
}
