/* Stands in for the host server's PullVolumeSnapshotOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class PullVolumeSnapshotOnPrimaryStorageReply extends MessageReply {
    private long size;

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
