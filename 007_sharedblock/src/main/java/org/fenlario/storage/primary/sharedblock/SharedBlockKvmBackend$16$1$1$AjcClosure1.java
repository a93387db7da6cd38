/*
 * Closure passed to AsyncBackupAspect by SharedBlockKvmBackend$16$1$1.run. When the advice
 * proceeds, run calls run_aroundBody0 with the callback from args[0] and the reply from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SharedBlockKvmBackend$16$1$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$16$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$16$1$1.run_aroundBody0((SharedBlockKvmBackend$16$1$1) args[0],(MessageReply) state[1]);
        return null;
    }
}
