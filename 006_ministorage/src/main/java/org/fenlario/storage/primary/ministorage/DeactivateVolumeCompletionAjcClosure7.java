/*
 * Outer closure of the fail path, leading from AsyncBackupAspect to fail_aroundBody6; the error
 * code comes from index 1 of its captured state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeactivateVolumeCompletionAjcClosure7 extends AroundClosure {
    public DeactivateVolumeCompletionAjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeactivateVolumeCompletion.fail_aroundBody6((DeactivateVolumeCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
