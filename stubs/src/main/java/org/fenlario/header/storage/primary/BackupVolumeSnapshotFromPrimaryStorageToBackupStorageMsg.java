/* Stands in for the host server's BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class BackupVolumeSnapshotFromPrimaryStorageToBackupStorageMsg extends NeedReplyMessage {
}
