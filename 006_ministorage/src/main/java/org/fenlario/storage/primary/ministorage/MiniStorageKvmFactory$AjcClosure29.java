/*
 * Lets AspectJ around advice resume a pending call to the factory's resize-volume body: the
 * constructor hands the captured arguments to AroundClosure, and run replays them in their saved
 * order.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

public class MiniStorageKvmFactory$AjcClosure29 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The long argument sits boxed in slot 2 and is unboxed by Conversions.longValue; the body
        // returns nothing, so run yields null.
        MiniStorageKvmFactory.beforeResizeVolume_aroundBody28((MiniStorageKvmFactory) this.state[0], (VolumeVO) this.state[1], Conversions.longValue(this.state[2]), (VolumeType) this.state[3], (ResizeVolumeStruct) this.state[4], (Completion) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }
}
