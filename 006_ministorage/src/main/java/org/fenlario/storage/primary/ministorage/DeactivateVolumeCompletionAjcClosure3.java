/*
 * Outer closure of the success path: AsyncBackupAspect proceeds through it to success_aroundBody2,
 * which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class DeactivateVolumeCompletionAjcClosure3 extends AroundClosure {
    public DeactivateVolumeCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeactivateVolumeCompletion.success_aroundBody2((DeactivateVolumeCompletion)args[0]);
        return null;
    }
}
