/*
 * Reply to the refresh request with no fields of its own; success and error come from
 * MessageReply.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.MessageReply;

public class RefreshNvmeReply extends MessageReply {
}
