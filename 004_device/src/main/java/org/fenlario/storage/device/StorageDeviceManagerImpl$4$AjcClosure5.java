/*
 * Lets an AspectJ around advice run the innermost fail body of StorageDeviceManagerImpl$4, passing
 * the receiver from args[0] and the ErrorCode from state[1].
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$4$AjcClosure5 extends AroundClosure {
    public StorageDeviceManagerImpl$4$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$4.fail_aroundBody4((StorageDeviceManagerImpl$4) args[0], (ErrorCode) state[1]);
        return null;
    }
}
