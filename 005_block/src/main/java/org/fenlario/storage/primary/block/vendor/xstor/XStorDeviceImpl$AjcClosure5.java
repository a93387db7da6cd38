/*
 * Captures a deleteLunMap call for around advice; run invokes the method body with the stored
 * device, LUN, host reference and completion.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.primary.block.BlockPrimaryStorageHostRefVO;
import org.fenlario.storage.primary.block.BlockScsiLunVO;

public class XStorDeviceImpl$AjcClosure5 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Argument order matches the createLunMap closure: LUN in slot 1, host reference in slot
        // 2, completion in slot 3.
        XStorDeviceImpl.deleteLunMap_aroundBody4((XStorDeviceImpl)state[0], (BlockScsiLunVO)state[1], (BlockPrimaryStorageHostRefVO)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
