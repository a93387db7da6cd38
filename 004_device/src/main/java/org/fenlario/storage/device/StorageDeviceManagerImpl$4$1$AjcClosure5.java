/*
 * Lets the single-call around advice reach failReply of the HBA refresh completion when it
 * proceeds.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// around-advice closure replying on failure of StorageDeviceManagerImpl$4$1
public class StorageDeviceManagerImpl$4$1$AjcClosure5 extends AroundClosure {
   public StorageDeviceManagerImpl$4$1$AjcClosure5(Object[] args) {
      super(args);
   }
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The error code is read from the state captured when failSingleCall built this closure.
      StorageDeviceManagerImpl$4$1.failReply((StorageDeviceManagerImpl$4$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
