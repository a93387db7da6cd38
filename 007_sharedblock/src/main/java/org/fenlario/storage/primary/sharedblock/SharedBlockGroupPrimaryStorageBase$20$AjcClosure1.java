/*
 * Closure that lets the single-call aspect proceed into success_aroundBody0 of the template-size
 * estimate completion, passing it the estimate reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$20$AjcClosure1 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$20$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion is taken from run's argument array and the estimate reply from captured
        // state slot 1; null is returned because the body is void.
        SharedBlockGroupPrimaryStorageBase$20.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$20)args[0], (EstimateVolumeTemplateSizeOnPrimaryStorageReply)state[1]);
        return null;
    }
}
