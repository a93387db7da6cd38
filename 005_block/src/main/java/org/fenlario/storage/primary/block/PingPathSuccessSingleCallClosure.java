/*
 * run calls PingPathCompletion.successSingleCall with the completion from args[0] and the String
 * from state[1], so the state array must carry that String at index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

// Around-closure that applies the single-call advice to PingPathCompletion.success
public class PingPathSuccessSingleCallClosure extends AroundClosure {
    public PingPathSuccessSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        PingPathCompletion.successSingleCall((PingPathCompletion) args[0], (String) state[1]);
        return null;
    }
}
