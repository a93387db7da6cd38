/*
 * Around closure for the chain class: it reads the chain instance, a Completion and a JoinPoint
 * from state slots 0 to 2, calls run_aroundBody0 with them and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class KvmCdpVmLiveRestoreFlowChain$AjcClosure1 extends AroundClosure {
        public KvmCdpVmLiveRestoreFlowChain$AjcClosure1(Object[] args) {super(args);}
        public Object run(Object[] args) {
            Object[] state = this.state;
            KvmCdpVmLiveRestoreFlowChain.run_aroundBody0((KvmCdpVmLiveRestoreFlowChain)state[0],(Completion)state[1],(JoinPoint)state[2]);
            return null;
        }
      }
