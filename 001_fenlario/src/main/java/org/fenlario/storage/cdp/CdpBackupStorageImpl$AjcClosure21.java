/*
 * Closure the around-advice runs to perform getCdpStatus: run replays the captured impl, two
 * strings, ReturnValueCompletion and join point, and ignores its own arguments.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageImpl$AjcClosure21 extends AroundClosure {
   public CdpBackupStorageImpl$AjcClosure21(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl.getCdpStatus_aroundBody20((CdpBackupStorageImpl)state[0], (String)state[1], (String)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
      return null;
   }
}
