/*
 * Innermost success closure for a single install-path step; it calls success_aroundBody0 with only
 * the callback, since Completion.success carries no value.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$159$1$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$159$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$159$1.success_aroundBody0((SharedBlockKvmBackend$159$1) args[0]);
        return null;
    }
}
