/*
 * Wraps MountTempImageCacheLunCompletion.doFail in an AspectJ AroundClosure, so around advice can
 * proceed into it through run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Referenced classes of package org.fenlario.storage.primary.block:
//            MountTempImageCacheLunCompletion

public class MountTempImageCacheLunCompletion$AjcClosure5 extends AroundClosure
{
    public MountTempImageCacheLunCompletion$AjcClosure5(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // The completion comes from args[0] of run, and the error code from slot 1 of the array
        // stored at construction, cast to ErrorCode.
        MountTempImageCacheLunCompletion.doFail((MountTempImageCacheLunCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
