/*
 * Closure through which AsyncBackupAspect runs done_aroundBody0 of the rollback completion. It
 * takes the completion from the argument array and the ErrorCodeList from index 1 of the stored
 * state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class KvmCdpVmLiveCreateFlowChain$4$2$2$AjcClosure1 extends AroundClosure {
   public KvmCdpVmLiveCreateFlowChain$4$2$2$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      KvmCdpVmLiveCreateFlowChain$4$2$2.done_aroundBody0((KvmCdpVmLiveCreateFlowChain$4$2$2)args[0], (ErrorCodeList)state[1]);
      return null;
   }
}
