package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$14$AjcClosure1 extends AroundClosure {
   public CdpBackupStorageImpl$14$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * The callback comes from the proceed arguments and the error from state[1]; returns null
    * because fail_aroundBody0 is void.
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$14.fail_aroundBody0(
              (CdpBackupStorageImpl$14) args[0],
              (ErrorCode) this.state[1]
      );
      return null ;
   }
}
