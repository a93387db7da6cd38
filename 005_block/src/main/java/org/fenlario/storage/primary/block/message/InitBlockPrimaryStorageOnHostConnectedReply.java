/*
 * Reply type that adds no fields or behaviour to MessageReply.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.MessageReply;

public class InitBlockPrimaryStorageOnHostConnectedReply
  extends MessageReply
{}
