package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Request of the shared-block primary storage.
 */
public class TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg extends NeedReplyMessage {
}
