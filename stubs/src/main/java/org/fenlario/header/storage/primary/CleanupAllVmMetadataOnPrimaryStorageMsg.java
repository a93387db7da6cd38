/* Stands in for the host server's CleanupAllVmMetadataOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class CleanupAllVmMetadataOnPrimaryStorageMsg extends NeedReplyMessage {
}
