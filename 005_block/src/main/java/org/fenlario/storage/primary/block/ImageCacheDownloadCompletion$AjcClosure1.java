/*
 * Holds an argument array so that around advice can later run
 * ImageCacheDownloadCompletion.doSuccess on the completion at index 0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

// Referenced classes of package org.fenlario.storage.primary.block:
//            ImageCacheDownloadCompletion

public class ImageCacheDownloadCompletion$AjcClosure1 extends AroundClosure
{
    public ImageCacheDownloadCompletion$AjcClosure1(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // Casts index 0 of run's own argument array to the completion, and run always returns
        // null.
        ImageCacheDownloadCompletion.doSuccess((ImageCacheDownloadCompletion)args[0]);
        return null;
    }
}
