/* Stands in for the host server's RebaseVolumeBackingFileOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class RebaseVolumeBackingFileOnPrimaryStorageMsg extends NeedReplyMessage {
}
