/*
 * Bridges the AsyncBackupAspect around advice on CdpBackupStorageImpl$1.fail to failBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$1$AjcClosure1 extends AroundClosure {
   public CdpBackupStorageImpl$1$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * The callback comes from the arguments the advice passes to proceed, while the error is read
    * from state[1].
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$1.failBody((CdpBackupStorageImpl$1) args[0], (ErrorCode) this.state[1]);
      return null;
   }
}
