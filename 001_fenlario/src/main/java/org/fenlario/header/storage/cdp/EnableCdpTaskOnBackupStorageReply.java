/*
 * Empty reply: the outcome is only the MessageReply success or error.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

public class EnableCdpTaskOnBackupStorageReply extends MessageReply {
}
