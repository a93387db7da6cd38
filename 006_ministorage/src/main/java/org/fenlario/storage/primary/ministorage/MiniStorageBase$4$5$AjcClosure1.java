/*
 * Around-advice closure for MiniStorageBase$4$5.handle. run takes the handler from run's argument
 * array, and the error code and flow data from state[1] and state[2] of the array given at
 * construction, then calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageBase$4$5$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$4$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageBase$4$5.handle_aroundBody0((MiniStorageBase$4$5) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
