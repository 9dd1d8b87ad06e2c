// Stand-in for the server's NBT file reading (shared by every version's NBTCompressedStreamTools): a gzipped named
// compound, its tags read into typed values.
package stubs.server.nms;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.zip.GZIPInputStream;

public final class NbtReader {
    private NbtReader() {}

    public static <T extends NbtCompound> T readCompressed(InputStream in, Supplier<T> compounds) throws IOException {
        DataInputStream data = new DataInputStream(new GZIPInputStream(in));
        if (data.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        data.readUTF();
        return compound(data, compounds);
    }

    private static <T extends NbtCompound> T compound(DataInputStream in, Supplier<T> compounds) throws IOException {
        T tag = compounds.get();
        // Nesting depth is not limited here, unlike the server, which rejects tags nested deeper
        // than 512.
        for (byte type = in.readByte(); type != 0; type = in.readByte()) tag.set(in.readUTF(), payload(in, type, compounds));
        return tag;
    }

    private static Object payload(DataInputStream in, byte type, Supplier<? extends NbtCompound> compounds) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 7: byte[] bytes = new byte[in.readInt()]; in.readFully(bytes); return bytes;
            case 8: return in.readUTF();
            case 9:
                byte element = in.readByte();
                List<Object> list = new ArrayList<>();
                // Lists come back as plain Java lists of values here, unlike the server, which
                // builds list tags.
                for (int i = in.readInt(); i > 0; i--) list.add(payload(in, element, compounds));
                return list;
            case 10: return compound(in, compounds);
            case 11: int[] ints = new int[in.readInt()]; for (int i = 0; i < ints.length; i++) ints[i] = in.readInt(); return ints;
            case 12: long[] longs = new long[in.readInt()]; for (int i = 0; i < longs.length; i++) longs[i] = in.readLong(); return longs;
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
