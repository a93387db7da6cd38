/*
 * AspectJ around-closure for the $66 done handler: run takes the handler from args[0] and the data
 * map from captured state[1], then calls handle_aroundBody0.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

/* synthetic */
public class StorageDeviceManagerImpl$66$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$66$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        StorageDeviceManagerImpl$66.handle_aroundBody0((StorageDeviceManagerImpl$66) args[0], (Map) this.state[1]);
        return null;
    }
}
