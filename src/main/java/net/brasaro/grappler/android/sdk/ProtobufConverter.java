/*
 * Lets the tape file queue hold raw byte arrays, passing them through unchanged in both
 * directions.
 */
package net.brasaro.grappler.android.sdk;

import com.squareup.tape.FileObjectQueue;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stores queue entries in the file queue as they are: each entry is already serialized protobuf
 * (one length-delimited message, or a batch of them), so no further encoding is needed.
 */
class ProtobufConverter implements FileObjectQueue.Converter<byte[]> {

    @Override
    public byte[] from(byte[] bytes) throws IOException {
        // Returns the same array the queue read, with no copy and no parsing.
        return bytes;
    }

    @Override
    public void toStream(byte[] bytes, OutputStream outputStream) throws IOException {
        // Writes the whole array with no header or length of its own.
        outputStream.write(bytes);
    }
}
