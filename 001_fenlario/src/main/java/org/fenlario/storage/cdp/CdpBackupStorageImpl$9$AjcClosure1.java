/*
 * Closure the around-advice runs for fail of CdpBackupStorageImpl$9; run takes the callback from
 * its arguments and the error from state slot 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$9$AjcClosure1 extends AroundClosure {
   public CdpBackupStorageImpl$9$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl$9.fail_aroundBody0((CdpBackupStorageImpl$9)args[0], (ErrorCode)state[1]);
      return null;
   }
}
