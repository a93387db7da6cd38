/* Stands in for the host server's TakeSnapshotMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class TakeSnapshotMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private org.fenlario.header.storage.snapshot.VolumeSnapshotStruct struct;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public org.fenlario.header.storage.snapshot.VolumeSnapshotStruct getStruct() { return struct; }
    public void setStruct(org.fenlario.header.storage.snapshot.VolumeSnapshotStruct struct) { this.struct = struct; }
}
