/*
 * Holds a deferred call that, when around advice proceeds, runs SharedBlockKvmBackend$144.runBody
 * with the callback taken from args[0] and the message reply from state[1], returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SharedBlockKvmBackend$144$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$144$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$144.runBody(((SharedBlockKvmBackend$144) args[0]), ((MessageReply) state[1]));
        return null;
    }
}
