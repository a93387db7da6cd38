/* Stands in for the host server's ChangeHostStateReply. */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class ChangeHostStateReply extends MessageReply {
}
