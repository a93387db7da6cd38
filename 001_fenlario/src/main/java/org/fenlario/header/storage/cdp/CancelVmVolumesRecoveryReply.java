/*
 * Reply that adds no fields, carrying only MessageReply's own state.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

public class CancelVmVolumesRecoveryReply extends MessageReply {
}
