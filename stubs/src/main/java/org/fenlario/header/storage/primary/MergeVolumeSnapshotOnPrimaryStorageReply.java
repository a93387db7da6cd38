/* Stands in for the host server's MergeVolumeSnapshotOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class MergeVolumeSnapshotOnPrimaryStorageReply extends MessageReply {
}
