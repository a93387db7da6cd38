/* Stands in for the host server's reply to ExpungeVolumeMsg. */
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class ExpungeVolumeReply extends MessageReply {
}
