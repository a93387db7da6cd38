/*
 * Closure the around-advice runs to perform listCdpTasks: run replays the captured impl, one
 * string, the ReturnValueCompletion and the join point, and ignores its arguments.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageImpl$AjcClosure15 extends AroundClosure {
   public CdpBackupStorageImpl$AjcClosure15(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      CdpBackupStorageImpl.listCdpTasks_aroundBody14((CdpBackupStorageImpl)state[0], (String)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
