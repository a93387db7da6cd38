/*
 * Replays ping_aroundBody202 with the backend, a String, a Completion and the JoinPoint from slots
 * 0 to 3, and returns null to the advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure203 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure203 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.ping_aroundBody202((SharedBlockKvmBackend) state[0], (java.lang.String) state[1], (org.fenlario.header.core.Completion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
