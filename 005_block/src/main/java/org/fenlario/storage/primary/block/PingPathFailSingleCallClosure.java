/*
 * run forwards the PingPathCompletion in args[0] and the ErrorCode in state[1] to
 * PingPathCompletion.failSingleCall. state[0] is never read, so callers must put the error code at
 * index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around-closure that applies the single-call advice to PingPathCompletion.fail
public class PingPathFailSingleCallClosure extends AroundClosure {
    public PingPathFailSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        PingPathCompletion.failSingleCall((PingPathCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
