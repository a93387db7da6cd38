/*
 * Lets an AspectJ around advice run StorageDeviceManagerImpl$41.handle_aroundBody0, with the
 * receiver from args[0] and the data map from state[1].
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$41$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$41$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        StorageDeviceManagerImpl$41.handle_aroundBody0((StorageDeviceManagerImpl$41) args[0], (Map) this.state[1]);
        return null;
    }
}
