/* Stands in for the host server's CommitVolumeSnapshotOnHypervisorReply. */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class CommitVolumeSnapshotOnHypervisorReply extends MessageReply {
}
