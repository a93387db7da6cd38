/*
 * When the enclosing advice proceeds, run casts args[0] to PingPathCompletion and state[1] to
 * ErrorCode and calls PingPathCompletion.failBody; state[0] is not read.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around-closure that invokes the original PingPathCompletion.fail body
public class PingPathFailBodyClosure extends AroundClosure {
    public PingPathFailBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        PingPathCompletion.failBody((PingPathCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
