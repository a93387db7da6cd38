/* Stands in for the host server's FlattenVolumeOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class FlattenVolumeOnPrimaryStorageReply extends MessageReply {
}
