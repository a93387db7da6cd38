package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

// around-advice closure applying the single-call advice to success of StorageDeviceManagerImpl$4$1
public class StorageDeviceManagerImpl$4$1$AjcClosure3 extends AroundClosure {
   public StorageDeviceManagerImpl$4$1$AjcClosure3(Object[] args) {
      super(args);
   }
   /**
    * Runs successSingleCall, which wraps the reply in the single-call advice. It is invoked from
    * the async-backup advice.
    */
   public Object run(Object[] args) {
      StorageDeviceManagerImpl$4$1.successSingleCall((StorageDeviceManagerImpl$4$1)args[0]);
      return null;
   }
}
