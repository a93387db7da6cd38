/*
 * Lets AspectJ around advice proceed into MountTempImageCacheLunCompletion.doFailWithAspect when
 * it calls run, which always returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Referenced classes of package org.fenlario.storage.primary.block:
//            MountTempImageCacheLunCompletion

public class MountTempImageCacheLunCompletion$AjcClosure7 extends AroundClosure
{
    public MountTempImageCacheLunCompletion$AjcClosure7(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // The two values come from different arrays: the completion from args[0] of run, and the
        // ErrorCode from slot 1 of the array given to the constructor.
        MountTempImageCacheLunCompletion.doFailWithAspect((MountTempImageCacheLunCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
