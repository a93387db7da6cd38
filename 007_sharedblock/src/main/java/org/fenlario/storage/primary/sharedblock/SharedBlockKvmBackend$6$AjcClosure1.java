/*
 * Around-advice closure for SharedBlockKvmBackend$6: run takes the callback object from args[0]
 * and the ClusterConnectionStatus from state[1], then executes successBody, the innermost step of
 * the success path.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.ClusterConnectionStatus;

public class SharedBlockKvmBackend$6$AjcClosure1 extends AroundClosure {

    public SharedBlockKvmBackend$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$6.successBody((SharedBlockKvmBackend$6) args[0], (ClusterConnectionStatus) state[1]);
        return null;
    }
}
