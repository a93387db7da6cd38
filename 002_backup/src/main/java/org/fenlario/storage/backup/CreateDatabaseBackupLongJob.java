/*
 * Runs the long job behind the database backup API message. It parses the job data as
 * DatabaseBackupLongJobParams and tries each alternative backup storage uuid in order until one
 * reports a created backup. start and backupToStorage each hand a closure to the async-safe around
 * advice, which runs start_aroundBody0 or backupToStorage_aroundBody2. Each attempt sends a
 * CreateDatabaseBackupMsg over the bus, and its reply callback fills the shared event or the
 * shared error list. The loop's end handler turns these into success or failure of the long job
 * completion.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.longjob.LongJob;
import org.fenlario.header.longjob.LongJobFor;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupEvent;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupMsg;
import org.fenlario.header.storage.database.backup.CreateDatabaseBackupMsg;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * LongJobFor ties this job to APICreateDatabaseBackupMsg. Configurable with preConstruction lets
 * Spring inject fields such as bus before the constructor body runs.
 */
@LongJobFor(APICreateDatabaseBackupMsg.class)
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateDatabaseBackupLongJob implements LongJob, ConfigurableObject {
    /**
     * Routes and sends the message for each attempt. It is filled by Configurable injection, not
     * by a constructor argument.
     */
    @Autowired
    private CloudBus bus;
    /**
     * Join point descriptors (not named ajc$tjp_N: the build weaves this @Configurable class again
     * and adds fields of those names). Join point descriptors. ajc$preClinit sets them once in the static initializer, before any
     * constructor or method builds a JoinPoint from them.
     */
    private static JoinPoint.StaticPart tjp_0;
    private static JoinPoint.StaticPart tjp_1;
    private static JoinPoint.StaticPart tjp_2;
    private static JoinPoint.StaticPart tjp_3;

    static {
        // Runs at class load so tjp_0 to tjp_3 are set before the constructor or start passes them
        // to Factory.makeJP.
        ajc$preClinit();
    }

    // Spring @Configurable dependency injection, as woven by AspectJ
    public CreateDatabaseBackupLongJob() {
        JoinPoint point = Factory.makeJP(tjp_3, this, this);
        JoinPoint point1 = Factory.makeJP(tjp_0, this, this);
        // First branch: when the class carries Configurable and ajc$if$bb0 accepts that
        // annotation, dependency injection runs as before advice, ahead of the rest of the
        // constructor.
        if (this != null && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Second branch: after-returning injection runs only when the first branch did not fire
        // and point1, the ConfigurableObject initialization join point, passes ajc$if$6f1. Its
        // condition repeats the negated first test, so these two branches never both inject.
        if ((this == null || !((Object) this).getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass()
                .getAnnotation(Configurable.class))) && this != null
                && ((Object) this).getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point1)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // Third check uses the same ajc$if$bb0 test but evaluates ajc$if$6f1 against point, the
        // join point for this class's own initialization (tjp_3).
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void start(LongJobVO job, ReturnValueCompletion<APIEvent> completion) {
        // The join point carries this and both arguments so the advice can inspect them, and the
        // closure receives the same point in state slot 3.
        JoinPoint point = Factory.makeJP(tjp_1, this, this, job, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = job;
        state[2] = completion;
        state[3] = point;
        // start returns nothing. The caller learns the outcome only through completion, once the
        // closure's body settles it.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new CreateDatabaseBackupLongJob$AjcClosure1(state),
                point);
    }

    /**
     * Copies only name and description from the params. The caller sets the target storage uuid
     * separately for each attempt.
     */
    private CreateDatabaseBackupMsg buildMsg(DatabaseBackupLongJobParams params) {
        CreateDatabaseBackupMsg cmsg = new CreateDatabaseBackupMsg();

        cmsg.setName(params.getName());
        cmsg.setDescription(params.getDescription());

        return cmsg;
    }

    /**
     * Makes one attempt against one backup storage, wrapped in the same async-safe advice as
     * start. Both args and state hold the five parameters in declaration order.
     */
    private void backupToStorage(DatabaseBackupLongJobParams params, APICreateDatabaseBackupEvent evt,
            List errors, String bsUuid, WhileCompletion compl) {
        Object[] args = new Object[5];
        args[0] = params;
        args[1] = evt;
        args[2] = errors;
        args[3] = bsUuid;
        args[4] = compl;
        // Passing the args array exposes the five parameters to the advice as join point
        // arguments.
        JoinPoint point = Factory.makeJP(tjp_2, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[7];
        state[0] = this;
        state[1] = params;
        state[2] = evt;
        state[3] = errors;
        state[4] = bsUuid;
        state[5] = compl;
        state[6] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new CreateDatabaseBackupLongJob$AjcClosure3(state),
                point);
    }

    static final void start_aroundBody0(CreateDatabaseBackupLongJob self, LongJobVO job,
            ReturnValueCompletion completion, JoinPoint point) {
        // errors and evt are created once per start and shared by every attempt and by the end
        // handler, so the first failure stays at index 0.
        List<ErrorCode> errors = new ArrayList<>();
        APICreateDatabaseBackupEvent evt = new APICreateDatabaseBackupEvent(job.getApiId());
        // The job data is parsed as JSON into the params. Its alternative storage uuids set the
        // order of attempts: with [a, b], storage a is tried first and b only if a's reply fails.
        DatabaseBackupLongJobParams params = JSONObjectUtil.toObject(job.getJobData(), DatabaseBackupLongJobParams.class);

        // try each backup storage in turn until one succeeds
        new While(params.getAlternativeBackupStorageUuids())
                .each((bsUuid, compl) -> self.backupToStorage(params, evt, errors, (String) bsUuid, compl))
                .run(new CreateDatabaseBackupLongJob$2(self, completion, new AsyncBackup[0], evt, errors,
                completion));
    }

    static final void backupToStorage_aroundBody2(CreateDatabaseBackupLongJob self, DatabaseBackupLongJobParams params,
            APICreateDatabaseBackupEvent evt, List errors, String bsUuid, WhileCompletion compl, JoinPoint point) {
        // A fresh message is built for each attempt, so one storage's uuid is never carried into
        // the next attempt.
        CreateDatabaseBackupMsg msg = self.buildMsg(params);
        msg.setBackupStorageUuid(bsUuid);
        // Routes the message to the backup.database service instance responsible for this storage
        // uuid, which must happen before send.
        self.bus.makeTargetServiceIdByResourceUuid(msg, "backup.database", bsUuid);
        // The reply callback receives compl twice, as its backup and as the loop completion, plus
        // the shared evt and errors. It decides whether the loop stops or continues.
        self.bus.send(msg,
                new CreateDatabaseBackupLongJob$1(self, compl, new AsyncBackup[0], evt, compl, errors));
    }

    /**
     * Builds the four static join point descriptors. tjp_0 and tjp_3 describe initialization of
     * ConfigurableObject and of this class, tjp_1 the start method, and tjp_2 a method taking the
     * five backupToStorage parameter types.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CreateDatabaseBackupLongJob.java", CreateDatabaseBackupLongJob.class);
        tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 33);
        tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "start", "org.fenlario.storage.backup.CreateDatabaseBackupLongJob",
                "org.fenlario.header.longjob.LongJobVO:org.fenlario.header.core.ReturnValueCompletion", "job:completion",
                "", "void"), 38);
        tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.backup.CreateDatabaseBackupLongJob",
                "org.fenlario.storage.backup.DatabaseBackupLongJobParams:org.fenlario.header.storage.database.backup.APICreateDatabaseBackupEvent:java.util.List:java.lang.String:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:bsUuid:compl", "", "void"), 43);
        tjp_3 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.storage.backup.CreateDatabaseBackupLongJob", "", "", ""),
                33);
    }
}
