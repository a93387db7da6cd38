/*
 * Holds the backend, two strings, a Completion and the JoinPoint in slots 0 to 4, and replays
 * addSharedBlockToSharedBlockGroup_aroundBody16 with them when around advice proceeds.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure17 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure17 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run ignores its args parameter and reads only the array captured by the constructor, so
        // slot order must match these casts.
        SharedBlockKvmBackend.addSharedBlockToSharedBlockGroup_aroundBody16((SharedBlockKvmBackend) state[0], (java.lang.String) state[1], (java.lang.String) state[2] , (org.fenlario.header.core.Completion) state[3], (JoinPoint)state[4]);
        return null;
    }
}
