/*
 * Completion that receives a block SCSI LUN made from a volume snapshot. On success it records an
 * image cache row for the image on this primary storage, unless one already exists, and replies.
 * On failure it sets the error on the reply and replies. Each public callback runs
 * SetThreadContextAspect's before advice and then passes through two layers of around advice:
 * first AsyncBackupAspect through closure 3 or 7, then CompletionSingleCallAspect through closure
 * 1 or 5. Only then does it reach the body method. Every path through either body ends in one
 * bus.reply for msg.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheState;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;

class BlockPrimaryStorageBase$11 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageBase storage;
    private final CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg;
    private final CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply;

    BlockPrimaryStorageBase$11(final BlockPrimaryStorageBase storage, final AsyncBackup backup, final AsyncBackup[] backups, final CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg msg, final CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.storage = storage;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(final BlockScsiLunVO blockScsiLunVO) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = blockScsiLunVO;
        // Closure 3 leads to success_aroundBody2, not straight to the body. Swapping in closure 1
        // here would skip the CompletionSingleCallAspect layer.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$11$AjcClosure3(args));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Closure 7 goes through fail_aroundBody6, so a failure passes the same two advice layers
        // as a success.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$11$AjcClosure7(args));
    }

    // actual success body, invoked through the around advice
    static final void success_aroundBody0(BlockPrimaryStorageBase$11 completion, BlockScsiLunVO blockScsiLunVO) {
        // The lookup filters on image uuid and primary storage uuid. An existing row for this image
        // on this primary storage leads to a plain success reply with no insert.
        ImageCacheVO cvo = (ImageCacheVO)Q.New(ImageCacheVO.class).eq(ImageCacheVO_.imageUuid, completion.msg.getImageInventory().getUuid()).eq(ImageCacheVO_.primaryStorageUuid, completion.msg.getPrimaryStorageUuid()).find();
        if(cvo != null) {
            completion.storage.bus.reply(completion.msg, completion.reply);
            return;
        }

        // New row: the md5 is a placeholder text, the install URL comes from the LUN's install
        // path, and the size is the image's actual size.
        cvo = new ImageCacheVO();
        cvo.setMd5sum("not calculated");
        cvo.setInstallUrl(blockScsiLunVO.getInstallPath());
        cvo.setImageUuid(completion.msg.getImageInventory().getUuid());
        cvo.setPrimaryStorageUuid(completion.msg.getPrimaryStorageUuid());
        // Enum valueOf throws IllegalArgumentException if the inventory's media type string names
        // no ImageConstant.ImageMediaType constant. In that case no row is saved and no reply is
        // sent from this method.
        cvo.setMediaType(ImageConstant.ImageMediaType.valueOf(completion.msg.getImageInventory().getMediaType()));
        // The row is marked ready at once, because the LUN behind the install path already exists
        // when success is called.
        cvo.setState(ImageCacheState.ready);
        cvo.setSize(completion.msg.getImageInventory().getActualSize());

        // The insert comes before the reply, so anyone acting on the reply can already find the
        // cache row.
        completion.storage.dbf.persistAndRefresh(cvo);
        completion.storage.bus.reply(completion.msg, completion.reply);
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$11 completion, BlockScsiLunVO vo) {
        // Second advice layer: CompletionSingleCallAspect wraps the call and, through closure 1,
        // reaches success_aroundBody0 with the same completion and LUN.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = vo;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BlockPrimaryStorageBase$11$AjcClosure1(args));
    }

    // actual fail body, invoked through the around advice
    static final void fail_aroundBody4(BlockPrimaryStorageBase$11 completion, ErrorCode errorCode) {
        // The error is set on the shared reply before sending, so the requester gets a failed
        // reply and no cache row is written.
        completion.reply.setError(errorCode);
        completion.storage.bus.reply(completion.msg, completion.reply);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$11 completion, ErrorCode code) {
        // Second advice layer for failure: CompletionSingleCallAspect wraps the call and, through
        // closure 5, reaches fail_aroundBody4.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BlockPrimaryStorageBase$11$AjcClosure5(args));
    }

}
