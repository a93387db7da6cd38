/*
 * Around-advice closure for start. run ignores its args and restores the job, the LongJobVO, the
 * completion and the join point from state slots 0 to 3, then runs start_aroundBody0 and returns
 * null.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.longjob.LongJobVO;

public class CreateDatabaseBackupLongJob$AjcClosure1 extends AroundClosure {

  public CreateDatabaseBackupLongJob$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    CreateDatabaseBackupLongJob.start_aroundBody0((CreateDatabaseBackupLongJob) state[0], (LongJobVO) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
    return null;
  }
}
