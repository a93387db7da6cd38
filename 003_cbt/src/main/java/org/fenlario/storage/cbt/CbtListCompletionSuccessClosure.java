/*
 * AspectJ around-closure whose run calls CbtListCompletion.successCall with the completion from
 * args[0] and the List held in state[1].
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtListCompletionSuccessClosure extends AroundClosure {

  public CbtListCompletionSuccessClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    CbtListCompletion.successCall((CbtListCompletion) args[0],(List) state[1]);
    return null;
  }
}
