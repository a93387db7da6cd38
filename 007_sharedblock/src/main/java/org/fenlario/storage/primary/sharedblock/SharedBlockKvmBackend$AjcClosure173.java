/*
 * Replays beforeResizeVolume_aroundBody172 for around advice from seven captured slots, with the
 * backend in slot 0 and the JoinPoint in slot 6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure173 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure173 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 is stored boxed because the array holds only objects, so Conversions.longValue
        // turns it back into the primitive long the body takes.
        SharedBlockKvmBackend.beforeResizeVolume_aroundBody172((SharedBlockKvmBackend) state[0], (org.fenlario.header.volume.VolumeVO) state[1], org.aspectj.runtime.internal.Conversions.longValue(state[2])  , (org.fenlario.header.volume.VolumeType) state[3], (org.fenlario.header.volume.ResizeVolumeStruct) state[4], (org.fenlario.header.core.Completion) state[5] , (JoinPoint)state[6]);
        return null;
    }
}
