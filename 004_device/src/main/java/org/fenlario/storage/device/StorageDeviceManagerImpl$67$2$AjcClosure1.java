/*
 * AspectJ around-closure for the $67$2 completion: run takes the completion from args[0] and the
 * error list from captured state[1], then calls done_aroundBody0.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

/* synthetic */
public class StorageDeviceManagerImpl$67$2$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$67$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        StorageDeviceManagerImpl$67$2.done_aroundBody0((StorageDeviceManagerImpl$67$2) args[0], (ErrorCodeList) this.state[1]);
        return null;
    }
}
