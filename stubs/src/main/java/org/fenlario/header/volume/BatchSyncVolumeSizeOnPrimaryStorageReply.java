/* Stands in for the host server's BatchSyncVolumeSizeOnPrimaryStorageReply. */
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class BatchSyncVolumeSizeOnPrimaryStorageReply extends MessageReply {
}
