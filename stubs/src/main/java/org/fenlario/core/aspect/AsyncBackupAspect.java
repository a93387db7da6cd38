/* Stands in for the host server's AsyncBackupAspect: a plain class with the members that the woven files call.
 * Around members run the woven body; before/after members have nothing to do here. */
package org.fenlario.core.aspect;

import org.aspectj.runtime.internal.AroundClosure;

public class AsyncBackupAspect {
    private static final AsyncBackupAspect INSTANCE = new AsyncBackupAspect();

    public static AsyncBackupAspect aspectOf() {
        return INSTANCE;
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$11$37d05202(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(Object target, AroundClosure closure) {
        return Proceed.run(closure);
    }
}
