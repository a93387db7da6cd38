/*
 * Around closure that calls SharedBlockKvmBackend.handle_aroundBody104 for a template-size
 * estimate. The captured state slots are: 0, the backend; 1, the
 * EstimateVolumeTemplateSizeOnPrimaryStorageMsg; 2, the ReturnValueCompletion; 3, the join point.
 * run's own arguments are unused, and it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;

public class HandleEstimateVolumeTemplateSizeClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody104((SharedBlockKvmBackend) state[0],
                (EstimateVolumeTemplateSizeOnPrimaryStorageMsg) state[1], (ReturnValueCompletion) state[2],
                (JoinPoint) state[3]);
        return null;
    }

    public HandleEstimateVolumeTemplateSizeClosure(Object[] args) {
        super(args);
    }
}
