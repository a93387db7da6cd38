package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

/**
 * Carries no payload; success or error comes from MessageReply itself.
 */
public class DeleteCdpTaskReply extends MessageReply {
}
