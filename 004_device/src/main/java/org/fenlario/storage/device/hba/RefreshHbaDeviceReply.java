/*
 * Reply to RefreshHbaDeviceMsg, adding no fields to MessageReply.
 */
package org.fenlario.storage.device.hba;

import org.fenlario.header.message.MessageReply;

public class RefreshHbaDeviceReply extends MessageReply {
}
