/*
 * Closure the async-backup around-advice runs for fail of CdpBackupStorageImpl$7; run takes the
 * callback from its arguments and the error from stored state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageImpl$7$AjcClosure1 extends AroundClosure {
   public CdpBackupStorageImpl$7$AjcClosure1(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl$7.fail_aroundBody0((CdpBackupStorageImpl$7)args[0], (ErrorCode)state[1]);
      return null;
   }
}
