/*
 * Around-advice closure that, when run, calls SharedBlockKvmBackend$100$1.run_aroundBody0 with the
 * task from its run arguments and the MessageReply captured in state[1], returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SharedBlockKvmBackend$100$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$100$1$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$100$1.run_aroundBody0(((SharedBlockKvmBackend$100$1) args[0]), ((MessageReply) state[1]));
        return null;
    }
}
