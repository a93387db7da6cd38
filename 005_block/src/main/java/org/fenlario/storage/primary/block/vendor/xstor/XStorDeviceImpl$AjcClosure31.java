/*
 * Captures a deleteSnapshot call for around advice; it stores a DeleteSnapshotOnPrimaryStorageMsg
 * rather than a LUN, and run passes it to the method body with the device and completion.
 */
package org.fenlario.storage.primary.block.vendor.xstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;

public class XStorDeviceImpl$AjcClosure31 extends AroundClosure {
    public XStorDeviceImpl$AjcClosure31(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 3, the last one, is the join point.
        XStorDeviceImpl.deleteSnapshot_aroundBody30((XStorDeviceImpl)state[0], (DeleteSnapshotOnPrimaryStorageMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
