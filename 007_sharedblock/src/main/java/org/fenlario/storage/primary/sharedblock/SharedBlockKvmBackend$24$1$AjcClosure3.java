/*
 * Closure for an around-advice on $24$1's success path; running it calls success_aroundBody2 with
 * the callback instance as its only argument.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$24$1$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$24$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$24$1.success_aroundBody2((SharedBlockKvmBackend$24$1)args[0]);
        return null;
    }
}
