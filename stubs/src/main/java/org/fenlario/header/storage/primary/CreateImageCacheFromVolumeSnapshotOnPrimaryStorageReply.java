/* Stands in for the host server's CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply extends MessageReply {
}
