/*
 * Bridges the AsyncBackupAspect around advice on CdpBackupStorageImpl$13.fail to failBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$13$AjcClosure1 extends AroundClosure {
   public CdpBackupStorageImpl$13$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * The callback comes from the arguments the advice hands to proceed, and the ErrorCode from
    * state[1].
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$13.failBody(
              (CdpBackupStorageImpl$13) args[0],
              (ErrorCode) this.state[1]
      );
      return null ;
   }
}
