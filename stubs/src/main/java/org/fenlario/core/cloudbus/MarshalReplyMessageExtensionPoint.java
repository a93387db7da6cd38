/* Stands in for the host server's hook that may rewrite a reply before it is delivered. */
package org.fenlario.core.cloudbus;

import java.util.List;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;

public interface MarshalReplyMessageExtensionPoint {
    List<Class> getReplyMessageClassForMarshalExtensionPoint();

    void marshalReplyMessageBeforeSending(org.fenlario.header.message.Message replyOrEvent, NeedReplyMessage msg);
}
