/*
 * Holds an argument array so that around advice can later run
 * ImageCacheDownloadCompletion.doFailWithAspect with a completion and an error code.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Referenced classes of package org.fenlario.storage.primary.block:
//            ImageCacheDownloadCompletion

public class ImageCacheDownloadCompletion$AjcClosure7 extends AroundClosure
{
    public ImageCacheDownloadCompletion$AjcClosure7(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // The completion is read from run's argument array and the error code from index 1 of the
        // stored state, which is the array passed at construction.
        ImageCacheDownloadCompletion.doFailWithAspect((ImageCacheDownloadCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
