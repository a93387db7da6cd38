/*
 * Empty reply type that adds nothing to MessageReply.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.MessageReply;

public class CancelVolumeBackupJobReply extends MessageReply {
}
