/*
 * Closure run by the single-call advice on the success path; it forwards to successBody, which
 * marks the loop item done.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class ApplyNewVolumeSizeCompletionAjcClosure1 extends AroundClosure {
    public ApplyNewVolumeSizeCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion is cast from run's own arguments, while the response is read from the
        // captured state at index 1.
        ApplyNewVolumeSizeCompletion.successBody((ApplyNewVolumeSizeCompletion) args[0], (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
