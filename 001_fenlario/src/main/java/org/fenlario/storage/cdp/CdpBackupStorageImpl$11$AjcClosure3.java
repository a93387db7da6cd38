/*
 * Bridges the AsyncBackupAspect around advice on CdpBackupStorageImpl$11.success to successBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageImpl$11$AjcClosure3 extends AroundClosure {
   public CdpBackupStorageImpl$11$AjcClosure3(Object[] args) {
      super(args);
   }

   /**
    * The callback comes from proceed's args[0] and the GetCdpStorageResponse from state[1];
    * returns null because successBody is void.
    */
   public Object run(Object[] args) {
      CdpBackupStorageImpl$11.successBody(
              (CdpBackupStorageImpl$11) args[0],
              (CdpBackupServerCommands.GetCdpStorageResponse) this.state[1]
      );
      return null ;
   }
}
