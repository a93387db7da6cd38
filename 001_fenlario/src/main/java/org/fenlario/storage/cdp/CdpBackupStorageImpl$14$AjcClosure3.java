/*
 * Bridges the around advice on CdpBackupStorageImpl$14.success to success_aroundBody2, carrying a
 * GetRecoveryPointDetailsResponse.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageImpl$14$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$14$AjcClosure3(Object[] args) {
      super(args);
   }

   /**
    * The callback comes from the arguments given to proceed, and the response from state[1]; null
    * is returned because success_aroundBody2 is void.
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$14.success_aroundBody2(
              (CdpBackupStorageImpl$14) args[0],
              (CdpBackupServerCommands.GetRecoveryPointDetailsResponse) this.state[1]
      );
      return null ;
   }
}
