/*
 * Around-advice closure for MiniStorageBase$4$4.handle. run takes the handler from run's argument
 * array and the flow data from state[1] of the array given at construction, then calls
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$4$4$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$4$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$4$4.handle_aroundBody0((MiniStorageBase$4$4) args[0], (Map) state[1]);
        return null;
    }
}
