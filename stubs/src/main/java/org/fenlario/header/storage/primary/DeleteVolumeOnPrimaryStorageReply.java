/* Stands in for the host server's DeleteVolumeOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteVolumeOnPrimaryStorageReply extends MessageReply {
}
