/*
 * Outer link of the failure chain: the async-backup advice on fail() invokes this closure, which
 * passes on to failSingleCall.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// around-advice closure applying the single-call advice to failure of StorageDeviceManagerImpl$4$1
public class StorageDeviceManagerImpl$4$1$AjcClosure7 extends AroundClosure {
   public StorageDeviceManagerImpl$4$1$AjcClosure7(Object[] args) {
      super(args);
   }
   public Object run(Object[] args) {
      Object[] state = this.state;
      // state[1] holds the ErrorCode given to fail(), carried unchanged to the next advice layer.
      StorageDeviceManagerImpl$4$1.failSingleCall((StorageDeviceManagerImpl$4$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
