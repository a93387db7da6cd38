/*
 * Closure that calls MiniStorageKvmBackend$34$5.handle_aroundBody0 with the handler from run's
 * arguments, plus the error code at index 1 and the data map at index 2 of the state array given
 * at construction.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$34$5$AjcClosure1 extends AroundClosure {

    public MiniStorageKvmBackend$34$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$5.handle_aroundBody0(((MiniStorageKvmBackend$34$5) args[0]) ,((ErrorCode) state[1]) ,((Map) state[2]) );
        return null;
    }
}
