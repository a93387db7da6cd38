package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.MessageReply;

/**
 * Carries nothing beyond MessageReply.
 */
public class TakeSnapshotOnSharedBlockGroupPrimaryStorageReply extends MessageReply {

}
