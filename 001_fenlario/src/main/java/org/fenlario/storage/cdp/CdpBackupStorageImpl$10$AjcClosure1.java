/*
 * Bridges the AsyncBackupAspect around advice on CdpBackupStorageImpl$10.fail to failBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$10$AjcClosure1 extends AroundClosure {
   public CdpBackupStorageImpl$10$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * The callback is whatever the advice hands to proceed as args[0]; the ErrorCode always comes
    * from state[1].
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$10.failBody(
              (CdpBackupStorageImpl$10) args[0],
              (ErrorCode) this.state[1]
      );
      return null ;
   }
}
