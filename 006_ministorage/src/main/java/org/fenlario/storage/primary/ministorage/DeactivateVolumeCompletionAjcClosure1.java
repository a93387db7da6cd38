/*
 * Innermost closure of the success path: CompletionSingleCallAspect proceeds through it to
 * DeactivateVolumeCompletion.success_aroundBody0, taking the target from the proceed arguments.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class DeactivateVolumeCompletionAjcClosure1 extends AroundClosure {
    public DeactivateVolumeCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeactivateVolumeCompletion.success_aroundBody0((DeactivateVolumeCompletion)args[0]);
        return null;
    }
}
