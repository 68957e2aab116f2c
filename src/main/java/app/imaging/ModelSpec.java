package app.imaging;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A model file: its name, version, the asset it ships as and the path it is installed at.
 */
public class ModelSpec {
    public String name;
    public int version;
    public String asset;
    public String path;

    /** The installed file, mapped into memory. */
    public MappedByteBuffer load() throws IOException {
        try (FileChannel channel = new FileInputStream(path).getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        }
    }
}
