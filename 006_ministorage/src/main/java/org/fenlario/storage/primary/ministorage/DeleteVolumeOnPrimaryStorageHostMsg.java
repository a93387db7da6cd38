/*
 * Adds a host uuid to the inherited volume delete message. The field is package-private, so code
 * in this package can also reach it directly.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;

public class DeleteVolumeOnPrimaryStorageHostMsg extends DeleteVolumeOnPrimaryStorageMsg {
    String hostUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
