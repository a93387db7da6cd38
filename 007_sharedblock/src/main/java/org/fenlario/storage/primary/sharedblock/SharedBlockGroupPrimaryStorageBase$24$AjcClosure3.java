/*
 * Around-closure that resumes the $24 success path at success_aroundBody2, which adds the
 * single-call advice before the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$24$AjcClosure3 extends AroundClosure {

    public SharedBlockGroupPrimaryStorageBase$24$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // If index 1 of the state holds anything other than the reply type, the cast throws
        // ClassCastException.
        SharedBlockGroupPrimaryStorageBase$24.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$24) args[0], (ReInitRootVolumeFromTemplateOnPrimaryStorageReply) state[1]); return null;
    }
}
