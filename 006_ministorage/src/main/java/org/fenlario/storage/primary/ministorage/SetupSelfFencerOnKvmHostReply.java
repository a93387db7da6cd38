/*
 * Reply to a self-fencer setup on a KVM host, carrying only the base reply fields.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.MessageReply;

public class SetupSelfFencerOnKvmHostReply extends MessageReply {
}
