/* Stands in for the host server's UpdateVmInstanceMetadataOnPrimaryStorageReply. */
package org.fenlario.header.vm.metadata;

import org.fenlario.header.message.MessageReply;

public class UpdateVmInstanceMetadataOnPrimaryStorageReply extends MessageReply {
}
