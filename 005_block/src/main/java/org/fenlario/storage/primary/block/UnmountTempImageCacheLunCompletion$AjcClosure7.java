/*
 * Holds an argument array so that around advice can later run
 * UnmountTempImageCacheLunCompletion.doFailWithAspect with a completion and an error code.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Referenced classes of package org.fenlario.storage.primary.block:
//            UnmountTempImageCacheLunCompletion

public class UnmountTempImageCacheLunCompletion$AjcClosure7 extends AroundClosure
{
    public UnmountTempImageCacheLunCompletion$AjcClosure7(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // The completion is read from run's array and the error code from index 1 of the stored
        // constructor array.
        UnmountTempImageCacheLunCompletion.doFailWithAspect((UnmountTempImageCacheLunCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
