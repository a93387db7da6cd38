/*
 * Closure that runs handle_aroundBody0 to fill in and return the template reply; the handler is
 * read from run's arguments and the data map from state index 1.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$34$4$AjcClosure1 extends AroundClosure {

    public MiniStorageKvmBackend$34$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$4.handle_aroundBody0(((MiniStorageKvmBackend$34$4) args[0]) ,((Map) state[1]) );
        return null;
    }
}
