/* Stands in for the host server's job of one volume in a snapshot of several volumes taken together:
 * the volume, its primary storage and the snapshot struct to take. */
package org.fenlario.header.storage.snapshot;

public class CreateVolumesSnapshotsJobStruct {
    private String volumeUuid;
    private String primaryStorageUuid;
    private VolumeSnapshotStruct volumeSnapshotStruct;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public VolumeSnapshotStruct getVolumeSnapshotStruct() { return volumeSnapshotStruct; }
    public void setVolumeSnapshotStruct(VolumeSnapshotStruct volumeSnapshotStruct) { this.volumeSnapshotStruct = volumeSnapshotStruct; }
}
