/*
 * Closure run by the AsyncSafe advice to execute measureVolumeSizeBody for one old volume, using
 * the state that measureVolumeSize packed.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.volume.VolumeInventory;

public class MeasureOldVolumesSizeFlowAjcClosure1 extends AroundClosure {
    public MeasureOldVolumesSizeFlowAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads the flow, both maps, the volume, the loop completion and the join point from state
        // indexes 0 to 5; the args given to run are not read.
        MeasureOldVolumesSizeFlow.measureVolumeSizeBody((MeasureOldVolumesSizeFlow) state[0], (Map) state[1], (Map) state[2], (VolumeInventory) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
