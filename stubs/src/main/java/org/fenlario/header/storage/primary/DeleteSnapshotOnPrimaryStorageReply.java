/* Stands in for the host server's DeleteSnapshotOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteSnapshotOnPrimaryStorageReply extends MessageReply {
}
