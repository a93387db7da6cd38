/*
 * Closure that calls success_aroundBody2 of SharedBlockKvmBackend$81$1, with the instance taken
 * from the run arguments. It returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$81$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$81$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$81$1.success_aroundBody2((SharedBlockKvmBackend$81$1) args[0]);
        return null;
    }
}
