/* Stands in for the host server's CleanupVmInstanceMetadataOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class CleanupVmInstanceMetadataOnPrimaryStorageMsg extends NeedReplyMessage {
}
