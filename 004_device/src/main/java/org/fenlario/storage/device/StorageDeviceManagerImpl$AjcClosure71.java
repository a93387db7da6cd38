/*
 * Replays a detachNvmeServerFromCluster call for AspectJ around advice, with the manager, two
 * Strings, a completion and the JoinPoint taken from state in that order.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure71 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure71(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Both String slots are passed in their stored order, and no type check can catch a swap
        // between them.
        StorageDeviceManagerImpl.detachNvmeServerFromCluster_aroundBody70((StorageDeviceManagerImpl) state[0], (String) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
