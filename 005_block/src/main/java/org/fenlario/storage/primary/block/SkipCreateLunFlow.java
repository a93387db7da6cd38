/*
 * CreateLunFlow variant that skips itself whenever the image cache already has a destination LUN,
 * so a LUN is created only when none exists. Its constructor builds a join point for its own
 * initialization. When the Configurable-annotation check is false and the join-point check passes,
 * it runs Spring's bean-configurer after-returning advice on the new object.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

class SkipCreateLunFlow extends CreateLunFlow {
    final private BlockPrimaryStorageBase.ImageCache imageCache;
    /**
     * Built once in the static block and shared by every constructor call.
     */
    private static JoinPoint.StaticPart initializationPart;

    static {
        initStaticParts();
    }

    SkipCreateLunFlow(BlockPrimaryStorageBase.ImageCache imageCache) {
        this.imageCache = imageCache;
        // Spring dependency injection for the newly constructed object
        JoinPoint point = Factory.makeJP(initializationPart, this, this, imageCache);
        // Configuration runs only when the first static check returns false and the second returns
        // true for this join point.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public boolean skip(Map data) {
        // A non-null destination LUN means an existing LUN is reused, so creation is skipped.
        if (imageCache.destLun != null) {
            return true;
        }

        return false;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SkipCreateLunFlow.java", SkipCreateLunFlow.class);
        // Describes the constructor's single ImageCache parameter named imageCache; if the
        // constructor's parameters change, this signature must change with it.
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0",
                "org.fenlario.storage.primary.block.SkipCreateLunFlow",
                "org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache", "imageCache", ""), 298);
    }
}
