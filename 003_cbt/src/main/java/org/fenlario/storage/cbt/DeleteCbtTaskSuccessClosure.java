/*
 * AspectJ around-closure whose run starts the success path by calling
 * DeleteCbtTaskCompletion.successSingleCall on the completion in args[0].
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class DeleteCbtTaskSuccessClosure extends AroundClosure {

  public DeleteCbtTaskSuccessClosure(Object[] state) {
    super(state);
  }

  
  public Object run(Object[] args) {
    DeleteCbtTaskCompletion.successSingleCall((DeleteCbtTaskCompletion) args[0]);
    return null;
  }
}
