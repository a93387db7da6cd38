/*
 * Empty reply: success or error comes only from MessageReply.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.MessageReply;

public class DeleteVolumeLunOnPrimaryStorageReply extends MessageReply {
}
