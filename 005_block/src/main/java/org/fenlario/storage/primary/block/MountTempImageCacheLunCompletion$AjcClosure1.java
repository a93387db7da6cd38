/*
 * Wraps MountTempImageCacheLunCompletion.doSuccess in an AspectJ AroundClosure, so around advice
 * can proceed into it through run.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

// Referenced classes of package org.fenlario.storage.primary.block:
//            MountTempImageCacheLunCompletion

public class MountTempImageCacheLunCompletion$AjcClosure1 extends AroundClosure
{
    public MountTempImageCacheLunCompletion$AjcClosure1(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // The completion is args[0] of run and is the only value passed on; run then always
        // returns null.
        MountTempImageCacheLunCompletion.doSuccess((MountTempImageCacheLunCompletion)args[0]);
        return null;
    }
}
