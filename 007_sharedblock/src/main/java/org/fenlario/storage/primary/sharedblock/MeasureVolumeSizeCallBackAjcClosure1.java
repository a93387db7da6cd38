/*
 * Lets an AspectJ around advice proceed into MeasureVolumeSizeCallBack.runBody. The callback and
 * the MessageReply it received are captured at construction and handed over when the advice calls
 * run.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import java.util.Map;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.EstimateVolumeTemplateSizeReply;
import org.fenlario.header.volume.VolumeInventory;

public class MeasureVolumeSizeCallBackAjcClosure1 extends AroundClosure {
    public MeasureVolumeSizeCallBackAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are not read. State index 0 must be the MeasureVolumeSizeCallBack
        // and index 1 a MessageReply, and null is returned because runBody gives nothing back.
        MeasureVolumeSizeCallBack.runBody((MeasureVolumeSizeCallBack) state[0], (MessageReply) state[1]);
        return null;
    }
}
