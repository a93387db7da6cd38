/*
 * Closure through which AsyncBackupAspect runs the reply handler body of the $5$1 callback. It
 * passes the callback from the argument array and the MessageReply from index 1 of the stored
 * state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmCdpVmLiveCreateFlowChain$5$1$AjcClosure1 extends AroundClosure {
   public KvmCdpVmLiveCreateFlowChain$5$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      KvmCdpVmLiveCreateFlowChain$5$1.run_aroundBody0((KvmCdpVmLiveCreateFlowChain$5$1)args[0], (MessageReply)state[1]);
      return null;
   }
}
