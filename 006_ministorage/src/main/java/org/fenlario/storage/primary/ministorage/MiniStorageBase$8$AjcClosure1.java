/*
 * Around-advice closure for MiniStorageBase$8: run calls handle_aroundBody0 with the handler from
 * run's arguments, and the error code and data map from state.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$8$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageBase$8.handle_aroundBody0((MiniStorageBase$8) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
