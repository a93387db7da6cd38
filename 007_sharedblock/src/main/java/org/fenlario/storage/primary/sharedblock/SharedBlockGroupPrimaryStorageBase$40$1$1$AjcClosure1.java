/*
 * Around-advice closure that resumes the success body of the $40$1$1 callback. It passes the
 * callback from the call arguments and the ClusterConnectionStatus from slot 1 of its state to
 * success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.ClusterConnectionStatus;

public class SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ClusterConnectionStatus status = (ClusterConnectionStatus) state[1];
        SharedBlockGroupPrimaryStorageBase$40$1$1.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$40$1$1) args[0], status);
        return null;
    }
}
