/*
 * Around-advice closure that calls DeactivateVolumeCompletion2.fail_aroundBody4 with the target
 * from the proceed arguments and the ErrorCode from index 1 of its captured state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeactivateVolumeCompletion2AjcClosure5 extends AroundClosure {
    public DeactivateVolumeCompletion2AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeactivateVolumeCompletion2.fail_aroundBody4((DeactivateVolumeCompletion2)args[0], (ErrorCode)state[1]);
        return null;
    }
}
