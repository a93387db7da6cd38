/* Stands in for the host server's CleanupAllVmMetadataOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CleanupAllVmMetadataOnPrimaryStorageReply extends MessageReply {
}
