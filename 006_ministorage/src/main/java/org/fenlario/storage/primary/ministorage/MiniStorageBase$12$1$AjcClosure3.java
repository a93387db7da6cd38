/*
 * Outer success closure, run by the async-backup aspect. It calls success_aroundBody2, which adds
 * the single-call aspect before advancing the flow.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$12$1$AjcClosure3 extends AroundClosure {
    public MiniStorageBase$12$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$12$1 ajc$this = (MiniStorageBase$12$1) args[0];
        MiniStorageBase$12$1.success_aroundBody2(ajc$this);
        return null;
    }
}
