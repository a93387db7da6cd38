/* Stands in for the host server's reply to DownloadBitsFromNbdToPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DownloadBitsFromNbdToPrimaryStorageReply extends MessageReply {
}
