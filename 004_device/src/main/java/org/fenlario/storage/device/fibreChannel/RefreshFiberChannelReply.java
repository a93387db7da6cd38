/*
 * Reply to RefreshFiberChannelMsg; it adds no fields to MessageReply.
 */
package org.fenlario.storage.device.fibreChannel;

import org.fenlario.header.message.MessageReply;

public class RefreshFiberChannelReply extends MessageReply {
}
