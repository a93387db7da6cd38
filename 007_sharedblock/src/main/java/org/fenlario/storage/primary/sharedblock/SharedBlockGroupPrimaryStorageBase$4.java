/*
 * Completion for adding a shared block to a shared block group. On success it publishes the event
 * with the group's inventory, freshly read. On failure it deletes the SharedBlockVO row by uuid,
 * clears the force-wipe tag when hasTag is false, and publishes the event with the error. Each
 * public method sets the thread context, then nests two around advices: AsyncBackupAspect proceeds
 * into success_aroundBody2 or fail_aroundBody6. Those in turn wrap the real body in
 * CompletionSingleCallAspect through AjcClosure1 or AjcClosure5.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vo.ResourceVO_;

class SharedBlockGroupPrimaryStorageBase$4 extends Completion {
    final SharedBlockGroupPrimaryStorageBase primaryStorage;

    private final APIAddSharedBlockToSharedBlockGroupMsg msg;
    private final APIAddSharedBlockToSharedBlockGroupEvent event;
    /**
     * When true, the force-wipe tag is left in place on failure; when false, fail_aroundBody4
     * removes it if present.
     */
    private final boolean hasTag;
    /**
     * Only its uuid is used, as the primary key of the row removed on failure.
     */
    private final SharedBlockVO blockVO;

    SharedBlockGroupPrimaryStorageBase$4(SharedBlockGroupPrimaryStorageBase primaryStorage, AsyncBackup backup, AsyncBackup[] backups, APIAddSharedBlockToSharedBlockGroupMsg msg, APIAddSharedBlockToSharedBlockGroupEvent event, boolean hasTag, SharedBlockVO blockVO) {
        this.primaryStorage = primaryStorage;
        this.msg = msg;
        this.event = event;
        this.hasTag = hasTag;
        this.blockVO = blockVO;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockGroupPrimaryStorageBase$4$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockGroupPrimaryStorageBase$4$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$4 self) {
        // The group is read from the database by the message's uuid at completion time, so the
        // published inventory reflects the state at that moment.
        SharedBlockGroupPrimaryStorageInventory inv = SharedBlockGroupPrimaryStorageInventory.valueOf(
                (SharedBlockGroupVO) Q.New(SharedBlockGroupVO.class)
                .eq(ResourceVO_.uuid, self.msg.getUuid())
                .find()
        );

        self.event.setInventory(inv);
        self.primaryStorage.bus.publish(self.event);
    }

    // success path wrapped by CompletionSingleCallAspect
    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$4 self) {
        // This advice sits inside AsyncBackupAspect's, so on success the order is thread context,
        // AsyncBackupAspect, CompletionSingleCallAspect, then success_aroundBody0.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SharedBlockGroupPrimaryStorageBase$4$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$4 self, ErrorCode errorCode) {
        if (!self.hasTag) {
            // The tag is checked first, so delete runs only when msg's uuid carries the tag.
            if (SharedBlockSystemTags.SHARED_BLOCK_FORCE_WIPE.hasTag(self.msg.getUuid())) {
                SharedBlockSystemTags.SHARED_BLOCK_FORCE_WIPE.delete(self.msg.getUuid());
            }
        }
        // remove the VO in database
        self.primaryStorage.dbf.removeByPrimaryKey(self.blockVO.getUuid(), SharedBlockVO.class);
        // The error is set after the tag cleanup and row removal, so the event goes out only once
        // that cleanup has run.
        self.event.setError(errorCode);
        self.primaryStorage.bus.publish(self.event);
    }

    // failure path wrapped by CompletionSingleCallAspect
    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$4 self, ErrorCode errorCode) {
        // Same nesting as the success path: AsyncBackupAspect, then CompletionSingleCallAspect,
        // then fail_aroundBody4 with the same error code.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SharedBlockGroupPrimaryStorageBase$4$AjcClosure5(new Object[]{self, errorCode}));
    }
}
