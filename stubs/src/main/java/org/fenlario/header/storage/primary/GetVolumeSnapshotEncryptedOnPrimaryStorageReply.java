/* Stands in for the host server's GetVolumeSnapshotEncryptedOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class GetVolumeSnapshotEncryptedOnPrimaryStorageReply extends MessageReply {
}
