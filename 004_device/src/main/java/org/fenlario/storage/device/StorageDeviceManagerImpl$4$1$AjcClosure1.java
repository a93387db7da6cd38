/*
 * Lets the single-call around advice reach successReply of the HBA refresh completion when it
 * proceeds.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

// around-advice closure replying on success of StorageDeviceManagerImpl$4$1
public class StorageDeviceManagerImpl$4$1$AjcClosure1 extends AroundClosure {
   public StorageDeviceManagerImpl$4$1$AjcClosure1(Object[] args) {
      super(args);
   }
   public Object run(Object[] args) {
      // Only args[0], the completion, is needed because success takes no arguments.
      StorageDeviceManagerImpl$4$1.successReply((StorageDeviceManagerImpl$4$1)args[0]);
      return null;
   }
}
