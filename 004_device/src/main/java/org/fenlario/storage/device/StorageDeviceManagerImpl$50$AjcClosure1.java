/*
 * Lets the AsyncBackupAspect advice resume the bus callback; run passes the callback from its
 * argument array and the reply from stored slot 1 to run_aroundBody0.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageDeviceManagerImpl$50$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$50$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$50.run_aroundBody0((StorageDeviceManagerImpl$50)args[0], (MessageReply)state[1]);
        return null;
    }
}
