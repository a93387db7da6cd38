/* Stands in for the host server's DeleteImageCacheOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteImageCacheOnPrimaryStorageReply extends MessageReply {
}
