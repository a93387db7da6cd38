/* Stands in for the host server's ShrinkVolumeSnapshotOnPrimaryStorageReply. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.MessageReply;

public class ShrinkVolumeSnapshotOnPrimaryStorageReply extends MessageReply {
    private org.fenlario.header.storage.snapshot.ShrinkResult shrinkResult;

    public org.fenlario.header.storage.snapshot.ShrinkResult getShrinkResult() { return shrinkResult; }
    public void setShrinkResult(org.fenlario.header.storage.snapshot.ShrinkResult shrinkResult) { this.shrinkResult = shrinkResult; }
}
