/*
 * Lets the inner around advice on a success call go on to the body that sends the given reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$20$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$20$AjcClosure1(Object[] os) {
        super(os);
    }

    /**
     * Takes the completion from the advice's arguments and the reply from captured slot 1, then
     * returns null because the body is void.
     */
    public Object run(Object[] os) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$20.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$20)os[0], (EstimateVolumeTemplateSizeOnPrimaryStorageReply)state[1]);
        return null;
    }
}
