/*
 * Closure the async-backup advice calls to run the done handler's body; it takes the handler from
 * run's args and the data map from slot 1 of the captured state.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$8$2$AjcClosure1 extends AroundClosure {

    public MiniStorageKvmBackend$8$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$8$2.handle_aroundBody0((MiniStorageKvmBackend$8$2) args[0], (Map) state[1]);
        return null;
    }

}
