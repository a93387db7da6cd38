/* Stands in for the host server's VolumeSnapshotDeletionMsg. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class VolumeSnapshotDeletionMsg extends NeedReplyMessage {
    private String treeUuid;

    public String getTreeUuid() { return treeUuid; }
    public void setTreeUuid(String treeUuid) { this.treeUuid = treeUuid; }

    private String volumeUuid;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }

    private String snapshotUuid;

    public String getSnapshotUuid() { return snapshotUuid; }
    public void setSnapshotUuid(String snapshotUuid) { this.snapshotUuid = snapshotUuid; }

    private String scope;

    public String getScope() { return scope; }
    public void setScope(String scope) { this.scope = scope; }

    private String direction;

    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }

}
