/*
 * Around closure that calls SharedBlockKvmBackend.handle_aroundBody116 from captured state. Slot 0
 * holds the backend, slot 1 the SharedBlockConvertVolumeProvisioningMsg and slot 2 the join point;
 * no completion is captured. run returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleConvertVolumeProvisioningClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody116((SharedBlockKvmBackend) state[0],
                (SharedBlockConvertVolumeProvisioningMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

    public HandleConvertVolumeProvisioningClosure(Object[] args) {
        super(args);
    }
}
