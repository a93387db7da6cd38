/*
 * Around-advice closure for $42.handle: run passes the handler from args[0] and the captured data
 * map at state index 1 to handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$42$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$42$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$42.handle_aroundBody0((MiniStorageKvmBackend$42) args[0], (Map) this.state[1]);
        return null;
    }
}
