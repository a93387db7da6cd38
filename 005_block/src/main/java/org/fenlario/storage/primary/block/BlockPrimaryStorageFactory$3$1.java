/*
 * Callback for a LUN lookup by name inside a flow step. success and fail each pass through two
 * around advices in order, first AsyncBackupAspect and then CompletionSingleCallAspect, before
 * reaching the real body. On success it stores a reduced copy of the LUN in the flow data map and
 * advances the trigger. On failure it fails the trigger with the error unchanged.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$3$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageFactory$3 flow;
    /**
     * data and trigger belong to the enclosing flow run. The callback writes its result only into
     * data and signals progress only through trigger.
     */
    BlockPrimaryStorageFactory$3$1(BlockPrimaryStorageFactory$3 flow,org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups,java.util.Map data,FlowTrigger trigger)  {
        super(backup,backups);
        this.data = data;this.trigger = trigger;
        this.flow = flow;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

	@Override
	public void success(BlockScsiLunVO vo) {
	        // The thread context is set first; then the outer advice is entered with the
	        // AjcClosure3 closure, which leads to success_aroundBody2.
	        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
	        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
	        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageFactory$3$1$AjcClosure3(new Object[]{this, vo}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
	        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
	        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
	        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageFactory$3$1$AjcClosure7(new Object[]{this, errorCode}));
	}

	private final Map data;
	private final FlowTrigger trigger;

    /**
     * The copy keeps only id, wwn, lun type and name. Any other field of the looked-up record is
     * left at its default in what is stored.
     */
    static final void success_aroundBody0(BlockPrimaryStorageFactory$3$1 self, BlockScsiLunVO vo){ 
       BlockScsiLunVO isoLun = new BlockScsiLunVO();
       isoLun.setId(vo.getId());
       isoLun.setWwn(vo.getWwn());
       isoLun.setLunType(vo.getLunType());
       isoLun.setName(vo.getName());

       // The copy is put under the BlockScsiLun key before next() is called, so it is already in
       // the map when the next flow step runs.
       self.data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, isoLun);
       self.trigger.next();
   
    }

/**
 * Middle layer for success: it runs the CompletionSingleCallAspect around advice, whose
 * AjcClosure1 closure reaches success_aroundBody0.
 */
final static void success_aroundBody2(BlockPrimaryStorageFactory$3$1 self,org.fenlario.storage.primary.block.BlockScsiLunVO vo){ 
CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf(); 
aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new BlockPrimaryStorageFactory$3$1$AjcClosure1(new Object[]{self,vo }));
}

    /**
     * The error goes to the trigger as is, with no extra message or cause added.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageFactory$3$1 self, ErrorCode errorCode){ 
       self.trigger.fail(errorCode);
   
    }

/**
 * Middle layer for failure, matching success_aroundBody2 but using the AjcClosure5 closure.
 */
final static void fail_aroundBody6(BlockPrimaryStorageFactory$3$1 self,org.fenlario.header.errorcode.ErrorCode errorCode){ 
CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf(); 
aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new BlockPrimaryStorageFactory$3$1$AjcClosure5(new Object[]{self,errorCode }));
}
}
