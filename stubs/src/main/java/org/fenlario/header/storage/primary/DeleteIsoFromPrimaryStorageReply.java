/* Stands in for the host server's DeleteIsoFromPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DeleteIsoFromPrimaryStorageReply extends MessageReply {
}
