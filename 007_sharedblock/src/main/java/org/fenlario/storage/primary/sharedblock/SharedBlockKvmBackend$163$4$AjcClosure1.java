/*
 * Around-advice closure that runs the body of the SharedBlockKvmBackend$163$4 done handler when
 * AsyncBackupAspect proceeds; that body reports success on the caller's completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$163$4$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$163$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (this.state);
        SharedBlockKvmBackend$163$4.handle_aroundBody0((SharedBlockKvmBackend$163$4)args[0], (Map)state[1]);
        return null;
    }
}
