/*
 * Around-advice closure for a success path of SharedBlockKvmBackend$164$2$1: it casts its first
 * run argument to that completion and calls success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$164$2$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$164$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (this.state);
        SharedBlockKvmBackend$164$2$1.success_aroundBody0((SharedBlockKvmBackend$164$2$1)args[0]);
        return null;
    }
}
