/* Stands in for the host server's API message that deletes several volume snapshots. */
package org.fenlario.header.storage.snapshot;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public class APIBatchDeleteVolumeSnapshotMsg extends APIMessage {
    private List<String> uuids;

    public List<String> getUuids() { return uuids; }
    public void setUuids(List<String> uuids) { this.uuids = uuids; }
}
