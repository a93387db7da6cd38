/*
 * Closure through which AsyncSafeAspect runs the deleteVolume body. The stored array holds, in
 * order, the callback, the VM, the volume, the per-volume completion and the join point, matching
 * the array that deleteVolume builds.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

public class KvmCdpVmLiveCreateFlowChain$4$2$AjcClosure3 extends AroundClosure {
   public KvmCdpVmLiveCreateFlowChain$4$2$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      KvmCdpVmLiveCreateFlowChain$4$2.deleteVolume_aroundBody2((KvmCdpVmLiveCreateFlowChain$4$2)state[0], (VmInstanceInventory)state[1], (VolumeInventory)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
      return null;
   }
}
