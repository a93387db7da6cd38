/*
 * Captures a revertSnapshot call for around advice, holding the device, the LUN, the snapshot
 * inventory and the completion until run hands them to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure33 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure33(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // As in every closure here, run returns null rather than a result of the body.
        XStorDeviceImpl.revertSnapshot_aroundBody32((XStorDeviceImpl)state[0], (BlockScsiLunVO)state[1], (VolumeSnapshotInventory)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
