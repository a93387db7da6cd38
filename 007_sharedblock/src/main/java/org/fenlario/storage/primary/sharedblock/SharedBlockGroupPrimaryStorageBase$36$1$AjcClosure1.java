/*
 * Around-advice closure that resumes the $36$1 reply callback body with the callback and its saved
 * reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SharedBlockGroupPrimaryStorageBase$36$1$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$36$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 1 holds the reply, matching the {this, reply} array that $36$1.run builds.
        MessageReply reply = (MessageReply) state[1];
        SharedBlockGroupPrimaryStorageBase$36$1.run_aroundBody0((SharedBlockGroupPrimaryStorageBase$36$1) args[0], reply);
        return null;
    }
}
