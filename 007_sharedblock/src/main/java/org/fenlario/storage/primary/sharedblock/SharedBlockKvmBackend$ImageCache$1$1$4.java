/*
 * Third flow of the image-cache ShareFlow: $1$1 adds $2, then $3, then this one. It turns the
 * record vo that those flows share into an ImageCacheInventory, then gives that inventory and the
 * cache's host to each AfterCreateImageCacheExtensionPoint found in the backend's plugin registry.
 * Each extension call goes through AsyncSafeAspect's around advice, using a join point that
 * describes lambda$0. Each call reports back through $4$1 to the While loop, and $4$2 moves the
 * flow chain on once the loop is done.
 */
package org.fenlario.storage.primary.sharedblock;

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

/**
 * Runs the after-create-image-cache extensions on the saved cache, one after another; their
 * failures are logged and the flow goes on ($4$2).
 */
class SharedBlockKvmBackend$ImageCache$1$1$4 extends NoRollbackFlow {
    String __name__ = "after-create-image-cache";
    /**
     * One static part for the whole class, built in the static block and reused by every join
     * point made in run.
     */
    private static final JoinPoint.StaticPart joinPointPart;

    static {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$ImageCache$1$1$4.class);
        // Describes the execution of lambda$0 with its three parameters (inventory, extension,
        // loop completion), so the join point built for each extension carries that signature and
        // those arguments.
        joinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0",
                "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$ImageCache$1$1$4",
                "org.fenlario.header.storage.primary.ImageCacheInventory:org.fenlario.header.storage.primary.AfterCreateImageCacheExtensionPoint:org.fenlario.header.core.WhileCompletion",
                "arg0:ext:whileCompletion", "", "void"), 0);
    }

    /**
     * The enclosing ShareFlow. Its vo is the record shared by every flow of the chain, and it
     * leads on to the ImageCache and the backend.
     */
    final SharedBlockKvmBackend$ImageCache$1$1 this$3;

    SharedBlockKvmBackend$ImageCache$1$1$4(SharedBlockKvmBackend$ImageCache$1$1 outer) {
        this.this$3 = outer;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The inventory is built once, before the loop, so every extension receives the same
        // object made from vo as it stands when this flow starts.
        ImageCacheInventory inv = ImageCacheInventory.valueOf(this.this$3.vo);
        // The extension list is read through the outer chain: $1$1, then $1, then ImageCache, then
        // the backend's pluginRgty.
        new While<>(this.this$3.this$2.this$1.this$0.pluginRgty.getExtensionList(AfterCreateImageCacheExtensionPoint.class)).each((ext, whileCompletion) -> {
            // The join point records this flow as both this and target, and the lambda's three
            // arguments in order.
            JoinPoint jp = Factory.makeJP(joinPointPart, this, this, new Object[]{inv, ext, whileCompletion});
            // The closure's state follows the body's parameter order: flow, inventory, extension,
            // loop completion, join point. AjcClosure1 reads that order back.
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new SharedBlockKvmBackend$ImageCache$1$1$4$AjcClosure1(new Object[]{this, inv, ext, whileCompletion, jp}), jp);
        }).run(new SharedBlockKvmBackend$ImageCache$1$1$4$2(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * The body of one extension step. flow reaches the ImageCache's hostUuid through
     * this$3.this$2.this$1.
     */
    static final void lambda$0_aroundBody0(SharedBlockKvmBackend$ImageCache$1$1$4 flow, ImageCacheInventory inv, AfterCreateImageCacheExtensionPoint ext, WhileCompletion whileCompletion, JoinPoint jp) {
        // $4$1 receives the loop completion both as its backup and as the completion that ends
        // this step.
        ext.saveEncryptAfterCreateImageCache(flow.this$3.this$2.this$1.hostUuid, inv,
                new SharedBlockKvmBackend$ImageCache$1$1$4$1(flow, whileCompletion, new AsyncBackup[0], whileCompletion));
    }
}
