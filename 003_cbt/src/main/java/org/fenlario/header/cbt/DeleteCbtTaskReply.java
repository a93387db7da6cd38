/*
 * Reply to DeleteCbtTaskMsg with only the base outcome.
 */
package org.fenlario.header.cbt;

import org.fenlario.header.message.MessageReply;

public class DeleteCbtTaskReply extends MessageReply {
}
