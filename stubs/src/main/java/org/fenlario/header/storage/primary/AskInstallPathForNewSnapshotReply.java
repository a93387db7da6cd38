/* Stands in for the host server's AskInstallPathForNewSnapshotReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class AskInstallPathForNewSnapshotReply extends MessageReply {
}
