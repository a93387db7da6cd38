/* Stands in for the host server's DownloadVolumeTemplateToPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DownloadVolumeTemplateToPrimaryStorageReply extends MessageReply {
}
