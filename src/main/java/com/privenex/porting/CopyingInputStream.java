package com.privenex.porting;

import java.io.IOException;

public final class CopyingInputStream extends SecureFileInputStream
{
    public CopyingInputStream(String path)
    {
        super(path);
    }

    public CopyingInputStream(SecureFileTree file)
    {
        super(file);
    }

    /**
     * Copies one read of up to buffsize bytes to tmp. Returns the count, or -1 at end of stream.
     * A failed read or write throws, so the caller does not count bytes that were not copied.
     */
    public final int copyTo(int buffsize, PLFileOutputStream tmp) throws IOException
    {
        int len = 0;
        byte buff[] = new byte[buffsize];

        try
        {
            len = super.read(buff, 0, buffsize);

            if (len < 0)
            {
                len = -1;
            }
            else
            {
                tmp.write(buff, 0, len);
                // Each copied chunk is followed by a 200 ms pause, e.g. 10 chunks take at least 2
                // s.
                Thread.sleep(200);
            }
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }

        return len;
    }
}
