/*
 * AspectJ around-closure for the $67$1 reply callback: run takes the callback from args[0] and the
 * reply from captured state[1], then calls run_aroundBody0.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/* synthetic */
public class StorageDeviceManagerImpl$67$1$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$67$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        StorageDeviceManagerImpl$67$1.run_aroundBody0((StorageDeviceManagerImpl$67$1) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
