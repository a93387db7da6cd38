/* Part of the host stand-in: the answer its services give to a message about a resource they do
 * not hold. */
package org.fenlario.standin;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;

final class Replies {
    private Replies() {
    }

    /** Answers "<resource>[uuid:...] not found" when the record is missing; true when it answered. */
    static boolean replyIfMissing(CloudBus bus, Message msg, Object vo, String resource, String uuid) {
        if (vo != null) {
            return false;
        }
        MessageReply reply = new MessageReply();
        reply.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "%s[uuid:%s] not found", resource, uuid));
        bus.reply(msg, reply);
        return true;
    }
}
