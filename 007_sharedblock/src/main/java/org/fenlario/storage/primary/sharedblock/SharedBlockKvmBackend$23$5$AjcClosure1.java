/*
 * Closure for the AsyncBackupAspect around-advice on the done handler; running it calls
 * handle_aroundBody0, which delivers the shared reply to the caller's completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$23$5$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$23$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$5.handle_aroundBody0((SharedBlockKvmBackend$23$5)args[0], (Map)state[1]);
        return null;
    }
}
