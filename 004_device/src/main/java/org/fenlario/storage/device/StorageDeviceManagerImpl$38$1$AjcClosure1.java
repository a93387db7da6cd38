/*
 * Lets the async-backup advice wrapping the NVMe refresh reply callback reach the real reply
 * handling once it proceeds.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

// around-advice closure invoking the body of StorageDeviceManagerImpl$38$1.run
public class StorageDeviceManagerImpl$38$1$AjcClosure1 extends AroundClosure {
   public StorageDeviceManagerImpl$38$1$AjcClosure1(Object[] args) {
      super(args);
   }
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The callback comes from the args passed to run, while the reply is read from the array
      // captured at construction, index 1.
      StorageDeviceManagerImpl$38$1.runBody((StorageDeviceManagerImpl$38$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
