/*
 * Outer success closure given to the async-backup advice: it runs success_aroundBody2 with args[0]
 * as the completion and state[1] as the list.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$24$AjcClosure3 extends AroundClosure {
  public StorageDeviceManagerImpl$24$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    StorageDeviceManagerImpl$24.success_aroundBody2((StorageDeviceManagerImpl$24) args[0],(List) state[1]);
    return null;
  }
}
