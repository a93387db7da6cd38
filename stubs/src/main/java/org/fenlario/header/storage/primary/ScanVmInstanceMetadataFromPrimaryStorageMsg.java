/* Stands in for the host server's ScanVmInstanceMetadataFromPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class ScanVmInstanceMetadataFromPrimaryStorageMsg extends NeedReplyMessage {
}
