/* Stands in for the host server's DeleteBitsOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteBitsOnPrimaryStorageReply extends MessageReply {
}
