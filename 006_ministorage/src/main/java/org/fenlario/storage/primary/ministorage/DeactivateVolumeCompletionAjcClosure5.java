/*
 * Innermost closure of the fail path, calling fail_aroundBody4 with the target from the proceed
 * arguments and the error code from index 1 of its captured state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeactivateVolumeCompletionAjcClosure5 extends AroundClosure {
    public DeactivateVolumeCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeactivateVolumeCompletion.fail_aroundBody4((DeactivateVolumeCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
