/* Stands in for the host server's CreateVolumesSnapshotOverlayInnerMsg. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateVolumesSnapshotOverlayInnerMsg extends NeedReplyMessage {
}
