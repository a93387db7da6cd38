/*
 * AspectJ around closure for the flow's done handler: proceeding runs handle_aroundBody0 with the
 * handler from the first argument and the flow data map from index 1 of the stored state.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$2$4$AjcClosure1 extends AroundClosure {
    public MiniStorageImageStoreKvmBackend$2$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$4.handle_aroundBody0((MiniStorageImageStoreKvmBackend$2$4) args[0], (Map) state[1]);
        return null;
    }
}
