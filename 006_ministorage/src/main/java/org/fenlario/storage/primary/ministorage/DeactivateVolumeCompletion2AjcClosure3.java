/*
 * Around-advice closure that calls DeactivateVolumeCompletion2.success_aroundBody2, casting the
 * target from index 0 of the proceed arguments.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class DeactivateVolumeCompletion2AjcClosure3 extends AroundClosure {
    public DeactivateVolumeCompletion2AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        DeactivateVolumeCompletion2.success_aroundBody2((DeactivateVolumeCompletion2)args[0]);
        return null;
    }
}
