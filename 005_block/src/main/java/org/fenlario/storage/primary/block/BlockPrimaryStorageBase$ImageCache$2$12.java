/*
 * A DeleteLunMapFlow that adds only a skip rule tied to the image chain flag and AspectJ-driven
 * Spring dependency injection at construction. The static initializer builds the initialization
 * join point once when the class loads. Each constructor call first sets both fields, then creates
 * a join point from that static part and its own arguments. It then runs the Spring configurer
 * aspect's after-returning advice on the new object when both aspect guards allow it.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

    class BlockPrimaryStorageBase$ImageCache$2$12 extends DeleteLunMapFlow {
        final BlockPrimaryStorageBase$ImageCache$2 imageCacheFlow;
        private final String needPullImageChainToken;
        /**
         * Set once by initJoinPoints from the static initializer, so it is ready before any
         * constructor builds a join point from it.
         */
        private static JoinPoint.StaticPart initializationPoint;

        static {
            initJoinPoints();
        }

        BlockPrimaryStorageBase$ImageCache$2$12(BlockPrimaryStorageBase$ImageCache$2 imageCacheFlow, String needPullImageChainToken) {
            this.imageCacheFlow = imageCacheFlow;
            // Both fields are set before the injection advice runs, so the advice sees a fully
            // assigned object.
            this.needPullImageChainToken = needPullImageChainToken;
            // AspectJ-woven Spring @Configurable dependency injection
            JoinPoint point = Factory.makeJP(initializationPoint, this, this, imageCacheFlow, needPullImageChainToken);
            // Injection runs only when the configurer aspect's annotation test and the injection
            // aspect's join-point test both pass.
            if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                    && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
                ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                        .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
            }
        }

        @Override
        public boolean skip(Map data) {
            Boolean needPullImageChain = (Boolean) data.get(needPullImageChainToken);
            // The flag must already be in data under needPullImageChainToken, or equals on null
            // throws. Boolean.FALSE skips the LUN map deletion.
            return needPullImageChain.equals(false);
        }

        private static void initJoinPoints() {
            // The file name and the constructor signature describe this class's initialization
            // join point for the aspects.
            Factory factory = new Factory("BlockPrimaryStorageBase.java", BlockPrimaryStorageBase$ImageCache$2$12.class);
            initializationPoint = factory.makeSJP("initialization",
                    factory.makeConstructorSig("0",
                            "org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$2$12",
                            "org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$2:java.lang.String", "arg0:arg1",
                            ""), 405);
        }
    }
