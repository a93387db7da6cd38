/*
 * Reply with no payload beyond what MessageReply carries.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.MessageReply;

public class RefreshLocalRaidReply extends MessageReply {
}
