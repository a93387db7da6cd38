/*
 * Holds an argument array so that around advice can later run
 * ImageCacheDownloadCompletion.doSuccessWithAspect on the completion at index 0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

// Referenced classes of package org.fenlario.storage.primary.block:
//            ImageCacheDownloadCompletion

public class ImageCacheDownloadCompletion$AjcClosure3 extends AroundClosure
{
    public ImageCacheDownloadCompletion$AjcClosure3(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // Index 0 of run's argument array must hold an ImageCacheDownloadCompletion, or the cast
        // throws ClassCastException.
        ImageCacheDownloadCompletion.doSuccessWithAspect((ImageCacheDownloadCompletion)args[0]);
        return null;
    }
}
