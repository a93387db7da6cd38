/*
 * Holds an argument array so that around advice can later run ImageCacheDownloadCompletion.doFail
 * with a completion and an error code.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// Referenced classes of package org.fenlario.storage.primary.block:
//            ImageCacheDownloadCompletion

public class ImageCacheDownloadCompletion$AjcClosure5 extends AroundClosure
{
    public ImageCacheDownloadCompletion$AjcClosure5(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        // The completion comes from run's array but the error code comes from index 1 of the array
        // given to the constructor, so that array needs at least two slots.
        ImageCacheDownloadCompletion.doFail((ImageCacheDownloadCompletion)args[0], (ErrorCode)state[1]);
        return null;
    }
}
