/*
 * Replays a captured beforeResizeVolume call: the stored VolumeVO, a long value, the VolumeType,
 * the ResizeVolumeStruct and the Completion are passed to beforeResizeVolume_aroundBody6.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

public class BlockPrimaryStorageFactory$AjcClosure7 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State holds only objects, so Conversions.longValue turns the boxed state[2] back into
        // the primitive long the body expects; for example, a boxed 1073741824L becomes
        // 1073741824.
        BlockPrimaryStorageFactory.beforeResizeVolume_aroundBody6((BlockPrimaryStorageFactory) state[0], (VolumeVO) state[1], Conversions.longValue(state[2]), (VolumeType) state[3], (ResizeVolumeStruct) state[4], (Completion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
