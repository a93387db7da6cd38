/*
 * This is the outer layer for PingAgentCompletion.fail. When the AsyncBackupAspect advice
 * proceeds, run passes the completion from args[0] and the ErrorCode from state[1] to
 * failSingleCall, which adds the next layer.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around-closure that applies the single-call advice to PingAgentCompletion.fail
public class PingAgentFailSingleCallClosure extends AroundClosure {
    public PingAgentFailSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        PingAgentCompletion.failSingleCall((PingAgentCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
