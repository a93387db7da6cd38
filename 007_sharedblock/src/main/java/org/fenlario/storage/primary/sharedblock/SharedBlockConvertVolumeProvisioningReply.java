/*
 * Reply message type for converting shared-block volume provisioning, adding no fields.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.MessageReply;

public class SharedBlockConvertVolumeProvisioningReply extends MessageReply {

}
