/*
 * Closure that the around advice runs to execute ApplyNewVolumeSizeFlow.applyVolumeSizeBody with
 * the flow, map, string, volume, loop completion and join point it captured.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.volume.VolumeInventory;

public class ApplyNewVolumeSizeFlowAjcClosure1 extends AroundClosure {
    public ApplyNewVolumeSizeFlowAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // All six values come from the state array in this fixed order; the args passed to run are
        // not read.
        ApplyNewVolumeSizeFlow.applyVolumeSizeBody((ApplyNewVolumeSizeFlow) state[0], (Map) state[1], (String) state[2], (VolumeInventory) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
