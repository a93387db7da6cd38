/* Stands in for the host server's DeleteVolumeBitsOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteVolumeBitsOnPrimaryStorageReply extends MessageReply {
}
