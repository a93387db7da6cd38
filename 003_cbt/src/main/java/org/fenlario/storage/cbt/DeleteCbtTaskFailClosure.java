/*
 * AspectJ around-closure whose run forwards the completion from args[0] and the ErrorCode in
 * state[1] to DeleteCbtTaskCompletion.failSingleCall.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteCbtTaskFailClosure extends AroundClosure {

  public DeleteCbtTaskFailClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    DeleteCbtTaskCompletion.failSingleCall((DeleteCbtTaskCompletion) args[0],(ErrorCode) state[1]);
    return null;
  }
}
