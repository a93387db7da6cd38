package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.MessageReply;

/**
 * Empty reply; the outcome is carried by MessageReply alone.
 */
public class SyncMiniResouceStatusOnHostReply extends MessageReply {
}
