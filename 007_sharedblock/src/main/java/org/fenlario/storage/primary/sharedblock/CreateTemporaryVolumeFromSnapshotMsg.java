/*
 * Holds one request to build a temporary volume out of a volume snapshot. The request carries the
 * snapshot's inventory, the uuid meant for the temporary volume, the primary storage uuid and the
 * hypervisor type, and each is set and read through plain accessors. As a NeedReplyMessage it
 * expects a reply, which CreateTemporaryVolumeFromSnapshotReply in this package can carry.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Request of the shared-block primary storage.
 */
public class CreateTemporaryVolumeFromSnapshotMsg extends NeedReplyMessage implements org.fenlario.header.storage.primary.PrimaryStorageMessage {
    private String hypervisorType;
    private String primaryStorageUuid;
    /**
     * The whole snapshot inventory travels with the request, not only its uuid.
     */
    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory snapshot;
    /**
     * Uuid for the volume this request creates; the message itself does not fill it in.
     */
    private String temporaryVolumeUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory snapshot) {
        this.snapshot = snapshot;
    }

    public String getTemporaryVolumeUuid() {
        return temporaryVolumeUuid;
    }

    public void setTemporaryVolumeUuid(String temporaryVolumeUuid) {
        this.temporaryVolumeUuid = temporaryVolumeUuid;
    }

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }
}
