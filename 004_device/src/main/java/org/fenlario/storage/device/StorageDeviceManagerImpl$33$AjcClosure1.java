/*
 * Around-advice closure through which the async-backup advice proceeds to the bus callback's
 * run_aroundBody0.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageDeviceManagerImpl$33$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$33$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * The callback is the first proceed argument, and the reply comes from the state captured at
     * construction.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$33.run_aroundBody0((StorageDeviceManagerImpl$33)args[0], (MessageReply)state[1]);
        return null;
    }
}
