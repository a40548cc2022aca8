package net.brasaro.travellerid.core.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Basic input output utils
 */
public class IOUtils
{
    private static final String TAG = IOUtils.class.getName();

    /**
     * Reads an input stream and returns a string with the content
     *
     * @param content the input stream to be read
     * @return the string representing the content of the stream
     */
    public static String toString(InputStream content)
    {
        String result;
        try {
            // Decodes with the platform default charset. Any failure, including a null stream, is
            // logged and returns an empty string instead of throwing.
            result = new String(readFully(content), Charset.defaultCharset());
        } catch(Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            result = "";
        }

        return result;
    }

    /**
     * Reads an input stream fully and returns a byte array with the content
     *
     * @param inputStream the stream to be read
     * @return a byte array with the content of the stream
     * @throws IOException if something went wrong with the I/O
     */
    private static byte[] readFully(InputStream inputStream) throws IOException
    {
        final int streamBufferSize = 1024;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[streamBufferSize];

        // Loops until read returns -1. The stream is not closed here, so the caller keeps
        // ownership of it.
        for (int length = 0; (length = inputStream.read(buffer)) != -1; )
        {
            baos.write(buffer, 0, length);
        }
        return baos.toByteArray();
    }

    /**
     * Copies from a Reader to a Writer, closing both once the whole input has been copied
     *
     * @param input the reader to be read from
     * @param output the writer that will receive the data
     * @throws IOException in case of I/O errors
     */
    public static void copy(Reader input, Writer output) throws IOException
    {
        final int defaultBufferSize = 1024 * 8;
        char[] buf = new char[defaultBufferSize];
        int n;
        while (true)
        {
            n = input.read(buf);
            // A negative count means end of input. Closing happens only after the loop ends
            // normally, so an IOException from read or write propagates with both still open.
            if (n < 0)
            {
                break;
            }
            output.write(buf, 0, n);
        }
        // Close failures are logged and swallowed. The output is still closed even when closing
        // the input failed.
        try
        {
            input.close();
        }
        catch (IOException ignore)
        {
            Log.e(TAG, Log.getStackTraceString(ignore));
        }
        try
        {
            output.close();
        }
        catch (IOException ignore)
        {
            Log.e(TAG, Log.getStackTraceString(ignore));
        }
    }

    /**
     * Null is ignored and close errors are swallowed. InputStream arguments bind to this overload
     * rather than the Closeable one.
     */
    public static void close(InputStream bodyStream)
    {
        if (bodyStream != null)
        {
            try
            {
                bodyStream.close();
            }
            catch (Exception e)
            {
                Log.getStackTraceString(e);
            }
        }
    }

    public static void close(Closeable bodyStream)
    {
        if (bodyStream != null) {
            try {
                bodyStream.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }
}
