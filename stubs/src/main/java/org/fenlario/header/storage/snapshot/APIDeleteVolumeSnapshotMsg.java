/* Stands in for the host server's API message that deletes a volume snapshot. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.APIMessage;

public class APIDeleteVolumeSnapshotMsg extends APIMessage {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
