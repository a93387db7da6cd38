/*
 * Runs the real body of MiniStorageKvmBackend$49.handle for around-advice: run() takes the handler
 * from args[0] and the data map from the closure's stored state[1].
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$49$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$49$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$49.handle_aroundBody0((MiniStorageKvmBackend$49) args[0], (Map) state[1]);
        return null;
    }
}
