/*
 * Empty reply to DatabaseBackupDeletionMsg, adding nothing to MessageReply.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.MessageReply;

public class DatabaseBackupDeletionReply extends MessageReply {
}
