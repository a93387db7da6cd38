/*
 * Captures a checkLunHasMappedToHost call for around advice; run forwards the stored device, host
 * reference, LUN and completion to the method body.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure7 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Here the host reference sits in slot 1 and the LUN in slot 2, opposite to the
        // createLunMap and deleteLunMap closures.
        XStorDeviceImpl.checkLunHasMappedToHost_aroundBody6((XStorDeviceImpl)state[0], (BlockPrimaryStorageHostRefVO)state[1], (BlockScsiLunVO)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
