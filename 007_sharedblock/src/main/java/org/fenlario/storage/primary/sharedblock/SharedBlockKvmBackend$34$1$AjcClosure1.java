/*
 * Lets advice call success_aroundBody0 on a SharedBlockKvmBackend$34$1 later: run casts args[0] to
 * that completion, makes the call and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$34$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$34$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$34$1.success_aroundBody0((SharedBlockKvmBackend$34$1)args[0] );
        return null;
    }
}
