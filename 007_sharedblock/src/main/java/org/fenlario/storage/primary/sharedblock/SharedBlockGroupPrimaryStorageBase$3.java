/*
 * Finishes an APIRefreshSharedblockDeviceCapacityMsg by publishing its prepared event. On success
 * it reloads the shared block group row named by the message, converts it to an inventory and
 * attaches it to the event. On failure it sets the error code on the event. Both callbacks run the
 * SetThreadContextAspect before advice, then the AsyncBackupAspect around advice via AjcClosure3
 * or AjcClosure7. Those bodies add the CompletionSingleCallAspect layer via AjcClosure1 or
 * AjcClosure5 before the innermost body runs. No reply is sent; the outcome is published only as
 * this event.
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

class SharedBlockGroupPrimaryStorageBase$3 extends Completion {
    final SharedBlockGroupPrimaryStorageBase this$0;
    /**
     * Source of the shared block group uuid looked up on success.
     */
    private final APIRefreshSharedblockDeviceCapacityMsg val$msg;
    /**
     * Event published on both paths; it carries either the inventory or the error.
     */
    private final APIRefreshSharedBlockDeviceCapacityEvent val$event;

    SharedBlockGroupPrimaryStorageBase$3(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, APIRefreshSharedblockDeviceCapacityMsg msg, APIRefreshSharedBlockDeviceCapacityEvent event) {
        super(backup, backups);
        this$0 = base;
        val$msg = msg;
        val$event = event;
        // Runs the HasThreadContextAspect after advice once the base, message and event are
        // stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockGroupPrimaryStorageBase$3$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockGroupPrimaryStorageBase$3$AjcClosure7(new Object[]{this, errorCode}));
    }

    // Advised bodies, invoked through the AjcClosure classes
    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$3 completion) {
        // Reads the group row only after the refresh has completed, so the published inventory
        // shows the values stored at that point.
        SharedBlockGroupPrimaryStorageInventory inv = SharedBlockGroupPrimaryStorageInventory.valueOf((SharedBlockGroupVO) Q.New(SharedBlockGroupVO.class).eq(ResourceVO_.uuid, completion.val$msg.getSharedBlockGroupUuid()).find());
        completion.val$event.setInventory(inv);
        completion.this$0.bus.publish(completion.val$event);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$3 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new SharedBlockGroupPrimaryStorageBase$3$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$3 completion, ErrorCode errorCode) {
        // No inventory is set on failure; the event carries only the error code.
        completion.val$event.setError(errorCode);
        completion.this$0.bus.publish(completion.val$event);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$3 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new SharedBlockGroupPrimaryStorageBase$3$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
