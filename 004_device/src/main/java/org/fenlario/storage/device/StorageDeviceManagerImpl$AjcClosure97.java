/*
 * Replays a detachIscsiServerFromCluster call for AspectJ around advice. run feeds the manager,
 * two Strings in their stored order, the completion and the JoinPoint to
 * detachIscsiServerFromCluster_aroundBody96, then returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure97 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure97(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.detachIscsiServerFromCluster_aroundBody96((StorageDeviceManagerImpl) state[0], (String) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
