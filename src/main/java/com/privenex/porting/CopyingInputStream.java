package com.privenex.porting;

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
     * If the read throws, 0 is returned.
     */
    public final int copyTo(int buffsize, PLFileOutputStream tmp)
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
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return len;
    }
}
