/*
 * Innermost failure closure of the topology completion: it calls fail_aroundBody4 with args[0] as
 * the completion and the ErrorCode held in state[1].
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$23$AjcClosure5 extends AroundClosure {
  public StorageDeviceManagerImpl$23$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    StorageDeviceManagerImpl$23.fail_aroundBody4((StorageDeviceManagerImpl$23) args[0],(ErrorCode) state[1]);
    return null;
  }
}
