/* Stands in for the host server's API message that deletes a snapshot group of a VM. */
package org.fenlario.header.storage.snapshot.group;

import org.fenlario.header.message.APIMessage;

public class APIDeleteVolumeSnapshotGroupMsg extends APIMessage {
    private String uuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
}
