/* Stands in for the host server's reply to PurgeSnapshotOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class PurgeSnapshotOnPrimaryStorageReply extends MessageReply {
}
