/*
 * Gives AspectJ around advice a way to proceed into
 * MountTempImageCacheLunCompletion.doSuccessWithAspect when it calls run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

// Referenced classes of package org.fenlario.storage.primary.block:
//            MountTempImageCacheLunCompletion

public class MountTempImageCacheLunCompletion$AjcClosure3 extends AroundClosure
{
    public MountTempImageCacheLunCompletion$AjcClosure3(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // Only the completion at args[0] is passed on; the stored state array is read but not
        // used, and the result is always null.
        MountTempImageCacheLunCompletion.doSuccessWithAspect((MountTempImageCacheLunCompletion)args[0]);
        return null;
    }
}
