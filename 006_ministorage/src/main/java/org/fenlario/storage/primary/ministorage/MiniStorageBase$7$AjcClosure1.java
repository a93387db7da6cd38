/*
 * Around-advice closure for MiniStorageBase$7: run calls handle_aroundBody0, taking the handler
 * from run's arguments and the data map from the stored state.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$7$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageBase$7.handle_aroundBody0((MiniStorageBase$7) args[0], (Map) state[1]);
        return null;
    }
}
