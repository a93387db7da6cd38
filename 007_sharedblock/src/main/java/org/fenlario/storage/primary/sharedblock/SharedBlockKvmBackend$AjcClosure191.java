/*
 * Replays handle_aroundBody190 for ConfigureFilterMsg, passing the backend, message, a plain
 * Completion and the JoinPoint from slots 0 to 3, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure191 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure191 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody190((SharedBlockKvmBackend) state[0], (ConfigureFilterMsg) state[1], (org.fenlario.header.core.Completion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
