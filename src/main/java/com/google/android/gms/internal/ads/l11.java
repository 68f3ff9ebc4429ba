/*
 * Reads bits from a byte range, most significant bit first, or, through the single-argument
 * constructor, manages an array of 100 ko1 slots. In bit mode, d is the buffer, b the byte offset,
 * a the byte limit and c the bit offset 0 to 7. Every move skips a 0x03 byte that follows two zero
 * bytes, and i() rechecks the position. g() and b() decode unsigned and signed Exp-Golomb codes
 * from these bits. In slot mode, e and h reuse a, b and c as counts to clear slots.
 */
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public final class l11 {
    public Object d;
    public int b;
    public int a;
    public int c = 0;

    public l11(Object initialBuffer) {
        this.d = new ko1[100];
    }

    public l11(byte[] data, int byteOffset, int byteLimit) {
        this.d = data;
        this.b = byteOffset;
        this.a = byteLimit;
        i();
    }

    /**
     * The position is valid when 0 <= b < a, or when b == a with c == 0, which means the reader
     * sits exactly at the end.
     */
    public final void i() {
        int i = this.b;
        boolean valid = false;
        if (i >= 0) {
            int lim = this.a;
            if (i < lim || (i == lim && this.c == 0)) {
                valid = true;
            }
        }
        s4.c_2.B0(valid);
    }

    // True for a 0x03 byte that follows two zero bytes.
    public final boolean j(int index) {
        if (index >= 2 && index < this.a) {
            byte[] data = (byte[]) this.d;
            return data[index] == 3 && data[index - 2] == 0 && data[index - 1] == 0;
        }
        return false;
    }

    public final boolean f() {
        byte b = ((byte[]) this.d)[this.b];
        int bitPos = this.c;
        boolean result = (b & (128 >> bitPos)) != 0;
        c();
        return result;
    }

    /**
     * Reads numBits bits, folding in whole bytes while the bit offset passes 8. For example, with
     * c = 6 and numBits = 4: c becomes 10, byte 0 shifted left by 2 is kept, the reader moves on,
     * and byte 1 shifted right by 6 is ORed in. The 4-bit mask then yields the low 2 bits of byte
     * 0 followed by the top 2 bits of byte 1.
     */
    public final int a(int numBits) {
        int result = 0;
        this.c += numBits;
        int currentOffset = this.c;

        while (currentOffset > 8) {
            currentOffset -= 8;
            this.c = currentOffset;
            byte[] data = (byte[]) this.d;
            int pos = this.b;
            result |= (data[pos] & 255) << currentOffset;
            int advance = j(pos + 1) ? 2 : 1;
            this.b = pos + advance;
            currentOffset = this.c;
        }

        byte[] data = (byte[]) this.d;
        int pos = this.b;
        int value = (data[pos] & 255) >> (8 - currentOffset) | result;
        int shift = 32 - numBits;

        // Landing exactly on a byte boundary moves to the next byte, skipping a 0x03 byte that
        // follows two zero bytes.
        if (currentOffset == 8) {
            this.c = 0;
            int advance = j(pos + 1) ? 2 : 1;
            this.b = pos + advance;
        }

        int mask = -1 >>> shift;
        int finalResult = value & mask;
        i();
        return finalResult;
    }

    /**
     * Maps code numbers 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2: odd values become positive and even
     * values negative.
     */
    public final int b() {
        int unsigned = g();
        int sign = (unsigned % 2 == 0) ? -1 : 1;
        int magnitude = (unsigned + 1) / 2;
        return sign * magnitude;
    }

    /**
     * Counts zero bits up to the first 1 bit, then reads that many more bits. For example, 00101
     * gives 2 zeros and a suffix of 01, so (1 << 2) - 1 + 1 = 4.
     */
    public final int g() {
        int leadingZeros = 0;
        while (!f()) {
            leadingZeros++;
        }

        int prefix = (1 << leadingZeros) - 1;
        int suffix = leadingZeros > 0 ? a(leadingZeros) : 0;
        return prefix + suffix;
    }

    /**
     * Only shrinking the limit triggers h(); growing it just stores the new value.
     */
    public final synchronized void e(int newLimit) {
        int oldLimit = this.a;
        this.a = newLimit;
        if (newLimit < oldLimit) {
            h();
        }
    }

    // Clears the slots past the limit, counted in blocks of 65536.
    public final synchronized void h() {
        int unusedValue = lt0.a;
        // Rounds the limit up to blocks of 65536 and clears slots from that count minus b up to c.
        // For example, a = 131072 gives 2 blocks; with b = 0 and c = 5, slots 2 to 4 are nulled
        // and c becomes 2.
        int limitBlocks = (this.a + 65535) / 65536;
        int start = Math.max(0, limitBlocks - this.b);
        int end = this.c;
        if (start < end) {
            Arrays.fill((ko1[]) this.d, start, end, (Object) null);
            this.c = start;
        }
    }

    public final void c() {
        this.c++;
        int currentOffset = this.c;

        if (currentOffset == 8) {
            this.c = 0;
            int pos = this.b;
            int advance = j(pos + 1) ? 2 : 1;
            this.b = pos + advance;
        }

        i();
    }

    /**
     * Skips numBits bits at once, carrying c over 7 into the next byte. For example, 12 bits from
     * byte 0, bit 0 end at byte 1, bit 4. It then scans the bytes passed and extends b by one for
     * each 0x03 byte that follows two zero bytes.
     */
    public final void d(int numBits) {
        int pos = this.b;
        int wholeBytes = numBits / 8;
        this.b = pos + wholeBytes;
        this.c += numBits - (wholeBytes * 8);

        if (this.c > 7) {
            this.b++;
            this.c -= 8;
        }

        pos++;
        while (pos <= this.b) {
            if (j(pos)) {
                this.b++;
                pos += 2;
            }
            pos++;
        }

        i();
    }
}
