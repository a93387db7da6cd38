/*
 * Innermost success closure: the single-call advice calls run, which invokes success_aroundBody0
 * on the completion it receives so the reply is sent.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$5$1$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$5$1.success_aroundBody0((StorageDeviceManagerImpl$5$1)args[0]);
        return null;
    }
}
