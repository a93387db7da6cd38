/*
 * Same shape for success_aroundBody2: run casts args[0] to SharedBlockKvmBackend$34$1 and calls
 * that method, which applies single-call advice, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$34$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$34$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$34$1.success_aroundBody2((SharedBlockKvmBackend$34$1)args[0] );
        return null;
    }
}
