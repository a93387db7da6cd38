/*
 * Handles the reply to an add-image request: a failed reply fails the stored completion, while a
 * successful one first syncs VM system tags onto the new image and then continues through a
 * follow-up completion. The reply path runs inside async-backup advice and the tag sync inside
 * async-safe advice, and each reaches its static body through a closure. Tag sync sends a message
 * to the image service only for root volume templates that carry tags.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.AddImageReply;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.image.SyncSystemTagFromTagMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.TemplateCreateStruct;

class VolumeBackupManagerImpl$16 extends CloudBusCallBack {
    final VolumeBackupManagerImpl this$0;
    /**
     * Receives the final outcome: it is failed directly here on a bad reply, and otherwise handed
     * on to the follow-up completion.
     */
    private final ReturnValueCompletion val$completion;
    /**
     * Only RootVolumeTemplate enables the system tag sync.
     */
    private final ImageConstant.ImageMediaType val$type;
    /**
     * Supplies the VM system tags that are copied onto the new image.
     */
    private final TemplateCreateStruct val$struct;
    private static JoinPoint.StaticPart syncSystemTagStaticPart;

    static {
        // Runs once at class load, so the static part exists before the first syncSystemTag call
        // builds a join point from it.
        initStaticParts();
    }

    VolumeBackupManagerImpl$16(VolumeBackupManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, ImageConstant.ImageMediaType type, TemplateCreateStruct struct) {
        super(backup, backups);
        this.this$0 = impl;
        this.val$completion = completion;
        this.val$type = type;
        this.val$struct = struct;
        // Runs after every captured field is set, so the advice sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // Thread context is set before the around advice, so the reply body runs with it in place.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        // the reply is handled by run_aroundBody0 inside the async-backup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupManagerImpl$16$AjcClosure1(args));
    }

    private void syncSystemTag(String imageUuid, NoErrorCompletion compl) {
        // The join point carries this callback and both arguments, so the async-safe advice can
        // inspect the call it wraps.
        JoinPoint joinPoint = Factory.makeJP(syncSystemTagStaticPart, this, this, imageUuid, compl);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = imageUuid;
        args[2] = compl;
        args[3] = joinPoint;
        // the tag sync runs in syncSystemTag_aroundBody2 inside the async-safe advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VolumeBackupManagerImpl$16$AjcClosure3(args),
                joinPoint);
    }

    static final void run_aroundBody0(VolumeBackupManagerImpl$16 self, MessageReply reply) {
        // On failure the reply's error goes straight to the completion, and no cast or tag sync
        // happens.
        if (!reply.isSuccess()) {
            self.val$completion.fail(reply.getError());
            return;
        }
        // The cast happens only on a successful reply; its inventory supplies the image UUID that
        // the tag sync targets.
        AddImageReply r = (AddImageReply) reply.castReply();
        // The follow-up completion holds the stored completion, both as its backup and as a value,
        // and the add-image reply, for use once tag sync finishes.
        self.syncSystemTag(r.getInventory().getUuid(), new VolumeBackupManagerImpl$16$1(self, new AsyncBackup[]{self.val$completion}, self.val$completion, r));
    }

    static final void syncSystemTag_aroundBody2(VolumeBackupManagerImpl$16 self, String imageUuid, NoErrorCompletion compl, JoinPoint joinPoint) {
        // All three conditions must hold: for example, a DataVolumeTemplate type, a null tag list
        // or an empty tag list each skips the message and calls done at once.
        if (self.val$type == ImageConstant.ImageMediaType.RootVolumeTemplate && self.val$struct.getVmSystemTags() != null && !self.val$struct.getVmSystemTags().isEmpty()) {
            SyncSystemTagFromTagMsg smsg = new SyncSystemTagFromTagMsg();
            smsg.setImageUuid(imageUuid);
            smsg.setVmSystemTags(self.val$struct.getVmSystemTags());
            // Routes the message to the local image service before it is sent.
            self.this$0.bus.makeLocalServiceId(smsg, "image");
            // Returns right after sending; compl is passed to the reply callback, both as a value
            // and in its backup slot, together with an empty backup array.
            self.this$0.bus.send(smsg, new VolumeBackupManagerImpl$16$2(self, compl, new AsyncBackup[0], compl));
            return;
        }
        // With no tags to sync, the caller continues immediately.
        compl.done();
    }

    // builds the join point descriptor used when advising syncSystemTag
    private static void initStaticParts() {
        Factory factory = new Factory("VolumeBackupManagerImpl.java", VolumeBackupManagerImpl$16.class);
        syncSystemTagStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "syncSystemTag", "org.fenlario.storage.backup.VolumeBackupManagerImpl$16",
                "java.lang.String:org.fenlario.header.core.NoErrorCompletion", "imageUuid:compl", "", "void"), 1307);
    }
}
