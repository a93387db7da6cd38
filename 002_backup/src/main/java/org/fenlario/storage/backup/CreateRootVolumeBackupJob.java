/*
 * Scheduler job that creates a root volume backup. It reuses CreateVolumeBackupJob and changes
 * only the type it reports, rootVolumeBackup. Each constructor ends with the Spring Configurable
 * check, which injects dependencies after construction when ajc$if$bb0 returns false for the
 * class's Configurable annotation and the initialization join point passes ajc$if$6f1. The static
 * descriptors tjp_0 and tjp_1 are set at class load, before either constructor builds its join
 * point.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class CreateRootVolumeBackupJob extends CreateVolumeBackupJob {
    // Not named ajc$tjp_N: the build weaves this @Configurable class again and adds fields of those names.
    private static JoinPoint.StaticPart tjp_0;
    private static JoinPoint.StaticPart tjp_1;

    static {
        // Must run before any constructor, since each constructor passes tjp_0 or tjp_1 to
        // Factory.makeJP.
        ajc$preClinit();
    }

    public CreateRootVolumeBackupJob(CreateSchedulerJobDescMsg msg) {
        // The parent constructor takes the scheduler message, and the injection check below runs
        // only after it returns.
        super(msg);
        // The join point includes msg as its argument, matching tjp_0, whose signature has one
        // parameter named msg.
        JoinPoint point = Factory.makeJP(tjp_0, this, this, msg);
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * No-argument form with its own descriptor, tjp_1. Its injection check is the same as in the
     * message constructor.
     */
    public CreateRootVolumeBackupJob() {
        JoinPoint point = Factory.makeJP(tjp_1, this, this);
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public String getType() {
        // The only behaviour shown that differs from the parent; any code comparing job type
        // strings sees rootVolumeBackup here.
        return "rootVolumeBackup";
    }

    /**
     * The two descriptors differ only in parameters: tjp_0 describes the message constructor and
     * tjp_1 the no-argument one.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CreateRootVolumeBackupJob.java", CreateRootVolumeBackupJob.class);
        tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.storage.backup.CreateRootVolumeBackupJob",
                "org.fenlario.header.scheduler.CreateSchedulerJobDescMsg", "msg", ""), 14);
        tjp_1 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.storage.backup.CreateRootVolumeBackupJob", "", "", ""), 18);
    }
}
