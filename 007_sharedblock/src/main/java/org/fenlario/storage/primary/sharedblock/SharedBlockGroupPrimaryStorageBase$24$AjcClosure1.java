/*
 * Around-closure that ends the $24 success path: its run performs the bus reply in
 * success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$24$AjcClosure1 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$24$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // The completion comes from the args passed to run, while the reply comes from index 1 of
        // the state captured at construction.
        SharedBlockGroupPrimaryStorageBase$24.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$24) args[0], (ReInitRootVolumeFromTemplateOnPrimaryStorageReply) state[1]); return null;
    }
}
