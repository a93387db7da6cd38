/* Stands in for the host server's DownloadBitsFromZBoxReply. */
package org.fenlario.zbox;

import org.fenlario.header.message.MessageReply;

public class DownloadBitsFromZBoxReply extends MessageReply {
}
