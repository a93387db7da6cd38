/*
 * AspectJ around-closure for the done handler: run takes the handler from args[0] and the result
 * map from its saved state[1], calls handle_aroundBody0 with them and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageManagerImpl$1$8$AjcClosure1 extends AroundClosure {
    public MiniStorageManagerImpl$1$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageManagerImpl$1$8.handle_aroundBody0((MiniStorageManagerImpl$1$8)args[0], (Map) state[1]);
        return null;
    }
}
