/*
 * Closure for the error handler's around advice; when run, it calls handle_aroundBody0 with the
 * handler from the run arguments and with the error code and data map from captured state slots 1
 * and 2.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$47$AjcClosure1
extends AroundClosure {
    public MiniStorageBase$47$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$47.handle_aroundBody0((MiniStorageBase$47)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
