/* Stands in for the host server's CheckVolumeSnapshotOperationOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CheckVolumeSnapshotOperationOnPrimaryStorageReply extends MessageReply {
}
