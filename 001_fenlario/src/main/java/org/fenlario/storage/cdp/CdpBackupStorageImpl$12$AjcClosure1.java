/*
 * Bridges the AsyncBackupAspect around advice on CdpBackupStorageImpl$12.fail to failBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$12$AjcClosure1 extends AroundClosure {
   public CdpBackupStorageImpl$12$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * The callback is taken from the arguments the advice passes to proceed, while the ErrorCode is
    * read from state[1].
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$12.failBody(
              (CdpBackupStorageImpl$12) args[0],
              (ErrorCode) this.state[1]
      );
      return null ;
   }
}
