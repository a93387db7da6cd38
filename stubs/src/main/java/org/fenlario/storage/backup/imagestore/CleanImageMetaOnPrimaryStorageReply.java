/* Stands in for the host server's CleanImageMetaOnPrimaryStorageReply. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class CleanImageMetaOnPrimaryStorageReply extends MessageReply {
}
