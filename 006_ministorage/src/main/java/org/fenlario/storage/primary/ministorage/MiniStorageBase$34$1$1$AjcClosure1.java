/*
 * Runs MiniStorageBase$34$1$1's real success body, successBody0, for the single-call advice; the
 * callback comes from run's arguments and the connection status from the captured state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.ClusterConnectionStatus;

public class MiniStorageBase$34$1$1$AjcClosure1 extends AroundClosure {
    public  MiniStorageBase$34$1$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
                    public Object run(Object[] args) {
        Object[] state = this.state;
        
        MiniStorageBase$34$1$1.successBody0((MiniStorageBase$34$1$1) args[0], (ClusterConnectionStatus) state[1]);
        
    return null;
    }
}
