package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Request of the shared-block primary storage: take a snapshot (snapshotUuid) of a volume of the group
 * on the host of its running VM, or any connected host.
 */
public class TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String volumeUuid;
    private String snapshotUuid;
    private boolean fullSnapshot;

    @Override
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getSnapshotUuid() { return snapshotUuid; }
    public void setSnapshotUuid(String snapshotUuid) { this.snapshotUuid = snapshotUuid; }
    public boolean isFullSnapshot() { return fullSnapshot; }
    public void setFullSnapshot(boolean fullSnapshot) { this.fullSnapshot = fullSnapshot; }
}
