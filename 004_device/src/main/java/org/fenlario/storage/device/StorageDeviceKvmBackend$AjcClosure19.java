/*
 * Holds the arguments of an intercepted getHostMultipathTopology call so AspectJ around advice can
 * proceed into its body. run casts each state slot back to its parameter type and calls the body.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;

public class StorageDeviceKvmBackend$AjcClosure19 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The List is passed as a raw type, so its element type is not checked at this point.
        StorageDeviceKvmBackend.getHostMultipathTopology_aroundBody18((StorageDeviceKvmBackend) state[0], (HostInventory) state[1], (List) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
