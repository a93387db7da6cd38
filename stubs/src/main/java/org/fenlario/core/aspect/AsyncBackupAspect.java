/* Stands in for the host server's AsyncBackupAspect: a plain class with the members that the woven files call.
 * Around members run the woven body; if it throws, what the call carries along (the target's
 * backups and the call's own arguments) is failed with the error, as the host does: completions,
 * flow triggers and GC runs fail, queues and no-error completions go on, and a message waiting for
 * its answer is answered with the error, after the rest; the queues still held for it then go on. */
package org.fenlario.core.aspect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.gc.GCCompletion;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.AbstractCompletion;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

public class AsyncBackupAspect {
    private static final CLogger logger = Utils.getLogger(AsyncBackupAspect.class);
    private static final AsyncBackupAspect INSTANCE = new AsyncBackupAspect();

    @Autowired
    private CloudBus bus;
    @Autowired
    private ThreadFacade thdf;

    /**
     * Always returns the instance made when the class loads and never throws, unlike aspectOf in
     * an aspect woven by AspectJ, which throws NoAspectBoundException when the aspect's instance
     * failed to initialize.
     */
    public static AsyncBackupAspect aspectOf() {
        return INSTANCE;
    }

    private Object proceed(Object target, AroundClosure closure) {
        try {
            return Proceed.run(closure);
        } catch (RuntimeException e) {
            logger.warn(String.format("%s threw", target.getClass().getName()), e);
            List<Object> carried = new ArrayList<>(target instanceof AbstractCompletion ? ((AbstractCompletion) target).getBackups() : List.of());
            for (Object arg : closure.getState()) {
                if (arg != target) {
                    carried.add(arg);
                }
            }
            fail(carried, Proceed.errorOf(e));
            return null;
        }
    }

    /** Fails each object carried along with the error; messages are answered last. */
    public void fail(Collection<?> carried, ErrorCode err) {
        for (Object b : carried) {
            if (b instanceof Completion) {
                ((Completion) b).fail(err);
            } else if (b instanceof ReturnValueCompletion) {
                ((ReturnValueCompletion<?>) b).fail(err);
            } else if (b instanceof GCCompletion) {
                ((GCCompletion) b).fail(err);
            } else if (b instanceof FlowTrigger) {
                ((FlowTrigger) b).fail(err);
            } else if (b instanceof FlowRollback) {
                ((FlowRollback) b).rollback();
            } else if (b instanceof WhileCompletion) {
                ((WhileCompletion) b).addError(err);
                ((WhileCompletion) b).done();
            } else if (b instanceof NoErrorCompletion) {
                ((NoErrorCompletion) b).done();
            } else if (b instanceof SyncTaskChain) {
                ((SyncTaskChain) b).next();
            } else if (b instanceof AbstractCompletion) {
                fail(((AbstractCompletion) b).getBackups(), err);
            }
        }
        for (Object b : carried) {
            if (b instanceof NeedReplyMessage) {
                bus.replyErrorByMessageType((NeedReplyMessage) b, err);
                thdf.nextChainsOf((NeedReplyMessage) b);
            }
        }
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$11$37d05202(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$14$2d069f6a(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$15$fc242cf9(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }

    public Object ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(Object target, AroundClosure closure) {
        return proceed(target, closure);
    }
}
