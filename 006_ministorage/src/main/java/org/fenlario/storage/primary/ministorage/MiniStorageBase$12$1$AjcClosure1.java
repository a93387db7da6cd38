/*
 * Innermost success closure, run by the single-call aspect. It calls success_aroundBody0 to
 * advance the flow trigger and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$12$1$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$12$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$12$1 ajc$this = (MiniStorageBase$12$1) args[0];
        MiniStorageBase$12$1.success_aroundBody0(ajc$this);
        return null;
    }
}
