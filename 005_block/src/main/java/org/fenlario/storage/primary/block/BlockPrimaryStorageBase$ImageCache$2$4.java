/*
 * A MapLunToHostFlow step that is skipped when the flow data holds false under
 * needPullImageChainToken. The constructor applies Spring's @Configurable dependency injection to
 * the new instance through AnnotationBeanConfigurerAspect. It uses a join point built from the
 * static part ajc$tjp_0. The class initializer fills that static part by calling ajc$preClinit, so
 * it is ready before any instance is made.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

class BlockPrimaryStorageBase$ImageCache$2$4 extends MapLunToHostFlow {
    final BlockPrimaryStorageBase$ImageCache$2 this$2;
    private final String val$needPullImageChainToken;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    BlockPrimaryStorageBase$ImageCache$2$4(BlockPrimaryStorageBase$ImageCache$2 outer, String string) {
        this.this$2 = outer;
        this.val$needPullImageChainToken = string;
        super();
        // Spring dependency injection for the flow
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, outer, string);
        // Injection is applied only when both aspect checks pass: the one on the class's
        // Configurable annotation and the one on the join point.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    public boolean skip(Map data) {
        // The key must hold a Boolean: a missing entry gives null and equals throws. Only false
        // skips the step; true runs it.
        Boolean needPullImageChain = (Boolean)data.get(this.val$needPullImageChainToken);
        return needPullImageChain.equals(false);
    }

    private static void ajc$preClinit() {
        // The static part describes this class's two-argument constructor, taking the outer
        // instance and the token string, as used by the join point in the constructor.
        Factory factory = new Factory("BlockPrimaryStorageBase.java", BlockPrimaryStorageBase$ImageCache$2$4.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0",
                "org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$2$4",
                "org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$2:java.lang.String", "arg0:arg1",
                ""), 232);
    }
}
