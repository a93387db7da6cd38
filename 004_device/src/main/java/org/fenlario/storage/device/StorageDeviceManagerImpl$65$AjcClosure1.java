/*
 * AspectJ around-closure for the $65 error handler: run takes the handler from args[0], the error
 * code and data from captured state, then calls handle_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/* synthetic */
public class StorageDeviceManagerImpl$65$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$65$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        StorageDeviceManagerImpl$65.handle_aroundBody0((StorageDeviceManagerImpl$65) args[0], (ErrorCode) this.state[1], (Map) this.state[2]);
        return null;
    }
}
