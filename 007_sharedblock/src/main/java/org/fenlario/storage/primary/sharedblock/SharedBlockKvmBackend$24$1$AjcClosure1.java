/*
 * Closure for an around-advice on $24$1's success path; running it calls success_aroundBody0 with
 * only the callback instance and no response.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$24$1$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$24$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$24$1.success_aroundBody0((SharedBlockKvmBackend$24$1)args[0]);
        return null;
    }
}
