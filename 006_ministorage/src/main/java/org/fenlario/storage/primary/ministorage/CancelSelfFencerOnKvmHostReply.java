/*
 * Reply type adding no fields or behaviour to MessageReply.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.MessageReply;

public class CancelSelfFencerOnKvmHostReply extends MessageReply {
}
