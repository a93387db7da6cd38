/*
 * Reply to DisableCbtTaskMsg with only the base outcome.
 */
package org.fenlario.header.cbt;

import org.fenlario.header.message.MessageReply;

public class DisableCbtTaskReply extends MessageReply {
}
