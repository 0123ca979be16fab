// Host-side stand-in for the device's memchunk native library behind Fresco's NativeMemoryChunk: each chunk is a Java byte array.
package com.zallemex.host;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** A pointer holds its chunk's number in the high 32 bits and the offset into it in the low 32 bits. */
@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    private static final Map<Long, byte[]> CHUNKS = new ConcurrentHashMap<>();
    private static final AtomicLong LAST = new AtomicLong();

    /** Loads no native library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        long id = LAST.incrementAndGet();
        CHUNKS.put(id, new byte[size]);
        // Unlike a native address, this is the chunk's number shifted left by 32 with offset zero,
        // so the third allocation returns 3L << 32.
        return id << 32;
    }

    @Implementation
    protected static void nativeFree(long ptr) {
        CHUNKS.remove(ptr >>> 32);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long ptr, byte[] bytes, int offset, int count) {
        System.arraycopy(chunk(ptr), (int) ptr, bytes, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long ptr, byte[] bytes, int offset, int count) {
        System.arraycopy(bytes, offset, chunk(ptr), (int) ptr, count);
    }

    @Implementation
    protected static void nativeMemcpy(long dst, long src, int count) {
        System.arraycopy(chunk(src), (int) src, chunk(dst), (int) dst, count);
    }

    @Implementation
    protected static byte nativeReadByte(long ptr) {
        return chunk(ptr)[(int) ptr];
    }

    private static byte[] chunk(long ptr) {
        return CHUNKS.get(ptr >>> 32);
    }
}
