/*
 * Lets an AspectJ around advice run StorageDeviceManagerImpl$42.fail_aroundBody4, taking the
 * receiver from args[0] and the ErrorCode from state[1]; returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$42$AjcClosure5 extends AroundClosure {
    public StorageDeviceManagerImpl$42$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$42.fail_aroundBody4((StorageDeviceManagerImpl$42) args[0], (ErrorCode) state[1]);
        return null;
    }
}
