/*
 * AspectJ around-closure whose run passes the completion from args[0] and the ErrorCode kept in
 * state[1] to CbtListCompletion.failCall.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtListCompletionFailClosure extends AroundClosure {

  public CbtListCompletionFailClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    CbtListCompletion.failCall((CbtListCompletion) args[0],(ErrorCode) state[1]);
    return null;
  }
}
