/*
 * Closure for the done handler's around advice that calls handle_aroundBody0 with the handler from
 * the run arguments and the data map from captured state slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$46$AjcClosure1
extends AroundClosure {
    public MiniStorageBase$46$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$46.handle_aroundBody0((MiniStorageBase$46)args[0], (Map)state[1]);
        return null;
    }
}
