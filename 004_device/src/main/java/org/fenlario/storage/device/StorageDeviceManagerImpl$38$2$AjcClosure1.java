/*
 * Lets the async-backup around advice on the host loop's final completion reach doneBody when it
 * proceeds.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

// around-advice closure invoking the body of StorageDeviceManagerImpl$38$2.done
public class StorageDeviceManagerImpl$38$2$AjcClosure1 extends AroundClosure {
   public StorageDeviceManagerImpl$38$2$AjcClosure1(Object[] args) {
      super(args);
   }
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The completion comes from run's args, the error list from the state captured at
      // construction, index 1.
      StorageDeviceManagerImpl$38$2.doneBody((StorageDeviceManagerImpl$38$2)args[0], (ErrorCodeList)state[1]);
      return null;
   }
}
