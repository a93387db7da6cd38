/*
 * Replays shrinkVolumeSnapShot_aroundBody194 for around advice, passing the backend, a
 * VolumeSnapshotVO, a VolumeVO, a ReturnValueCompletion and the JoinPoint from slots 0 to 4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure195 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure195 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.shrinkVolumeSnapShot_aroundBody194((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.snapshot.VolumeSnapshotVO) state[1], (org.fenlario.header.volume.VolumeVO) state[2], (org.fenlario.header.core.ReturnValueCompletion) state[3] , (JoinPoint)state[4]);
        // The body's result is dropped, and the advice sees null.
        return null;
    }
}
