/*
 * Around-advice closure. Its run passes the CreateVmBackupJob$7 instance in args[0] to
 * success_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateVmBackupJob$7$AjcClosure1 extends AroundClosure {
    public CreateVmBackupJob$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmBackupJob$7.success_aroundBody0((CreateVmBackupJob$7) args[0]);
        return null;
    }
}
