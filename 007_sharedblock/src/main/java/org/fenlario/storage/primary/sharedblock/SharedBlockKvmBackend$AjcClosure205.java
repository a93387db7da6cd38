/*
 * Replays beforeTakeLiveSnapshotsOnVolumes_aroundBody204. Slots 0 to 5 carry the backend,
 * CreateVolumesSnapshotOverlayInnerMsg, TakeVolumesSnapshotOnKvmMsg, a raw Map, a Completion and
 * the JoinPoint.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure205 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure205 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Map is cast raw, so its key and value types are not checked at this point.
        SharedBlockKvmBackend.beforeTakeLiveSnapshotsOnVolumes_aroundBody204((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg) state[1], (org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg) state[2], (java.util.Map) state[3], (org.fenlario.header.core.Completion) state[4] , (JoinPoint)state[5]);
        return null;
    }
}
