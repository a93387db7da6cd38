/*
 * Outer success closure given to the async-backup advice: it runs success_aroundBody2 with args[0]
 * as the completion and state[1] as the device map.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$23$AjcClosure3 extends AroundClosure {
  public StorageDeviceManagerImpl$23$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    StorageDeviceManagerImpl$23.success_aroundBody2((StorageDeviceManagerImpl$23) args[0],(Map) state[1]);
    return null;
  }
}
