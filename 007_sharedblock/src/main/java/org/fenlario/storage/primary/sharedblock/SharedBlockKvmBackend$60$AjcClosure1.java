/*
 * Around-advice closure for the innermost done step: run casts args[0] to SharedBlockKvmBackend$60
 * and calls doneBody, carrying no other argument.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$60$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$60$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$60.doneBody((SharedBlockKvmBackend$60) args[0]);
        return null;
    }
}
