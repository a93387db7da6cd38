/* Stands in for the host server's CleanImageMetaOnPrimaryStorageMsg. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

public class CleanImageMetaOnPrimaryStorageMsg extends NeedReplyMessage {
}
