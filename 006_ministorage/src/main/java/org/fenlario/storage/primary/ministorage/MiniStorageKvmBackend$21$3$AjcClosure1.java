/*
 * AspectJ around-closure for the done handler below. Its run method takes the handler from its
 * argument array and the data map from saved state slot 1, then runs the handler body.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public
class MiniStorageKvmBackend$21$3$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$21$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$21$3.handle_aroundBody0((MiniStorageKvmBackend$21$3)args[0], (Map)state[1]);
        return null;
    }
}
