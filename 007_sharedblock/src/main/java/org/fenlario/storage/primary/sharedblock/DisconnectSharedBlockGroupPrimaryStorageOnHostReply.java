package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.MessageReply;

/**
 * Reply of the shared-block primary storage.
 */
public class DisconnectSharedBlockGroupPrimaryStorageOnHostReply extends MessageReply {
}
