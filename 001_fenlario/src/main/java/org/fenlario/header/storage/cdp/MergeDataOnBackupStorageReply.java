package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

/**
 * Carries no payload; success or error comes from MessageReply.
 */
public class MergeDataOnBackupStorageReply extends MessageReply {
}
