/*
 * Around-advice closure that AsyncBackupAspect proceeds into from done(); it passes args[0] on to
 * doneSingleCall, which adds the single-call advice layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$60$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackend$60$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$60.doneSingleCall((SharedBlockKvmBackend$60) args[0]);
        return null;
    }
}
