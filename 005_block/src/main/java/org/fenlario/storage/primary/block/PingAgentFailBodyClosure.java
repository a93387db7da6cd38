/*
 * This is the final layer for PingAgentCompletion.fail. When the CompletionSingleCallAspect advice
 * proceeds, run calls failBody with the completion from args[0] and the ErrorCode from state[1].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Around-closure that invokes the original PingAgentCompletion.fail body
public class PingAgentFailBodyClosure extends AroundClosure {
    public PingAgentFailBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        PingAgentCompletion.failBody((PingAgentCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
