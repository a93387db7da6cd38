/* Stands in for the host server's CleanupVmInstanceMetadataOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CleanupVmInstanceMetadataOnPrimaryStorageReply extends MessageReply {
}
