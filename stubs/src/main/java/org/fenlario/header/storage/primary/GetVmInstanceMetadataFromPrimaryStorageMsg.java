/* Stands in for the host server's GetVmInstanceMetadataFromPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class GetVmInstanceMetadataFromPrimaryStorageMsg extends NeedReplyMessage {
}
