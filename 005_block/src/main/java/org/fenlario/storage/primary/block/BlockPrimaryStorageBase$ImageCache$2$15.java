/*
 * Runs every registered AfterCreateImageCacheExtensionPoint against the image cache record that an
 * earlier step stored under voToken, as one no-rollback step of the creation flow. The record is
 * turned into an ImageCacheInventory, and a While loop then visits each extension. Each visit goes
 * through invokeExtension, which wraps the call in AsyncSafeAspect around advice, using the static
 * join point built at class load. Each extension reports through a $15$1 completion. When all have
 * finished, the $15$2 handler logs any errors and calls trigger.next().
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.AfterCreateImageCacheExtensionPoint;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.ImageCacheVO;

class BlockPrimaryStorageBase$ImageCache$2$15 extends NoRollbackFlow {
    String __name__ = "invoke-after-create-image-cache-extensions";
    final BlockPrimaryStorageBase$ImageCache$2 parent;
    private final String voToken;
    /**
     * Static join point for the lambda$0 method execution; it is set once by ajc$preClinit and
     * reused for every extension call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs at class initialization, so ajc$tjp_0 is set before any instance can call
        // invokeExtension.
        ajc$preClinit();
    }

    BlockPrimaryStorageBase$ImageCache$2$15(BlockPrimaryStorageBase$ImageCache$2 outer, String voToken) {
        super();
        this.parent = outer;
        this.voToken = voToken;
    }

    public void run(FlowTrigger trigger, Map data) {
        // valueOf receives whatever sits under voToken; this step expects the ImageCacheVO that an
        // earlier step put there.
        ImageCacheInventory inv = ImageCacheInventory.valueOf((ImageCacheVO) data.get(this.voToken));
        new While<>(this.parent.imageCache.storage.pluginRgty.getExtensionList(AfterCreateImageCacheExtensionPoint.class))
                .each((ext, whileCompletion) -> invokeExtension(inv, ext, whileCompletion))
                .run(new BlockPrimaryStorageBase$ImageCache$2$15$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs one extension through the AsyncSafeAspect so a thrown exception is reported to the completion
    private void invokeExtension(ImageCacheInventory inv, AfterCreateImageCacheExtensionPoint ext, WhileCompletion whileCompletion) {
        Object[] args = new Object[3];
        args[0] = inv;
        args[1] = ext;
        args[2] = whileCompletion;
        // The join point records this step as both the caller and the target, with the three
        // arguments in signature order.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, args);
        AsyncSafeAspect asyncSafeAspect = AsyncSafeAspect.aspectOf();
        Object[] closureArgs = new Object[5];
        closureArgs[0] = this;
        closureArgs[1] = inv;
        closureArgs[2] = ext;
        closureArgs[3] = whileCompletion;
        closureArgs[4] = joinPoint;
        asyncSafeAspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new BlockPrimaryStorageBase$ImageCache$2$15$AjcClosure1(closureArgs), joinPoint);
    }

    static final void lambda$0_aroundBody0(BlockPrimaryStorageBase$ImageCache$2$15 ajc$this, ImageCacheInventory inv, AfterCreateImageCacheExtensionPoint ext, WhileCompletion whileCompletion, JoinPoint joinPoint) {
        // The first argument is passed as null. The per-item WhileCompletion is given both as the
        // AsyncBackup and as the completion to report to, so this extension's result reaches only
        // its own iteration.
        ext.saveEncryptAfterCreateImageCache(null, inv, new BlockPrimaryStorageBase$ImageCache$2$15$1(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BlockPrimaryStorageBase.java", BlockPrimaryStorageBase$ImageCache$2$15.class);
        // The parameter types and names in this signature must stay in the same order as the args
        // array built in invokeExtension, because advice that reads the join point pairs them by
        // position.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                        "org.fenlario.storage.primary.block.BlockPrimaryStorageBase$ImageCache$2$15",
                        "org.fenlario.header.storage.primary.ImageCacheInventory:org.fenlario.header.storage.primary.AfterCreateImageCacheExtensionPoint:org.fenlario.header.core.WhileCompletion",
                        "arg0:ext:whileCompletion", "", "void"), 458);
    }
}
