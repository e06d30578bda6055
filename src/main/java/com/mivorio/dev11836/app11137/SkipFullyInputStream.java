/*
 * Wraps a stream so that skip keeps going until the requested count is skipped or the stream ends,
 * rather than stopping at one short skip.
 */
package com.mivorio.dev11836.app11137;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream
{
    public SkipFullyInputStream(final InputStream in)
    {
        super(in);
    }

    @Override
    public final long skip(long howManyBytes) throws IOException
    {
        long totalSkipped = 0;
        long skipped = 0;
        // A zero or negative count returns 0 without touching the stream.
        while (totalSkipped < howManyBytes)
        {
            skipped = this.in.skip(howManyBytes - totalSkipped);
            // When the inner skip moves nothing, one byte is read to tell a stall from the end;
            // e.g. skip(10) with 3 bytes left returns 3.
            if (skipped == 0)
            {
                if (this.read() < 0)
                    break; // can't skip any more
                else
                    skipped = 1;
            }

            totalSkipped += skipped;
        }
        return totalSkipped;
    }
}
