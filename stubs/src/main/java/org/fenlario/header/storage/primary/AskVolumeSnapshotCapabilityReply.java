/* Stands in for the host server's AskVolumeSnapshotCapabilityReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class AskVolumeSnapshotCapabilityReply extends MessageReply {
    private VolumeSnapshotCapability capability;

    public VolumeSnapshotCapability getCapability() { return capability; }
    public void setCapability(VolumeSnapshotCapability capability) { this.capability = capability; }
}
