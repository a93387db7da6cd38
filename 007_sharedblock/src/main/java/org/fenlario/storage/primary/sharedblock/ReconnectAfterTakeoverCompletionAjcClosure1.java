/*
 * Around-advice closure for ReconnectAfterTakeoverCompletion.run. It casts args[0] to the
 * completion, takes the reply from saved state index 1, calls handleReply and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ReconnectAfterTakeoverCompletionAjcClosure1 extends AroundClosure {
    public ReconnectAfterTakeoverCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ReconnectAfterTakeoverCompletion.handleReply((ReconnectAfterTakeoverCompletion) args[0], (MessageReply) state[1]);
        return null;
    }
}
