/*
 * Carries the flow, zone UUID, host, loop completion and join point into refreshNvmeOnHostBody
 * when the async-safe advice proceeds.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostVO;

// around-advice closure invoking the per-host refresh of StorageDeviceManagerImpl$38
public class StorageDeviceManagerImpl$38$AjcClosure1 extends AroundClosure {
   public StorageDeviceManagerImpl$38$AjcClosure1(Object[] args) {
      super(args);
   }
   public Object run(Object[] args) {
      Object[] state = this.state;
      // Every argument, the flow included, is read from the state array built in
      // refreshNvmeOnHost, in the order flow, zone, host, completion, join point.
      StorageDeviceManagerImpl$38.refreshNvmeOnHostBody((StorageDeviceManagerImpl$38)state[0], (String)state[1], (HostVO)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
      return null;
   }
}
