/*
 * Around-advice closure that resumes the success path of SharedBlockKvmBackend$6 once
 * AsyncBackupAspect proceeds: it passes args[0] and the status held in state[1] on to
 * successSingleCall.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.ClusterConnectionStatus;

public class SharedBlockKvmBackend$6$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackend$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$6.successSingleCall((SharedBlockKvmBackend$6) args[0], (ClusterConnectionStatus) state[1]);
        return null;
    }
}
