package markup.parser;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Locale;

import ek.a_2;
import text.b_2;

final public class CharacterReader {
    public int pos;

    public final Reader reader;
    public final char[] charBuf;
    public int bufferLimit;
    public int bufferOffset;
    public int bufferEnd;
    public int markPos;
    public final String[] stringCache = new String[128];
    public CharacterReader(final Reader reader, final int size) {
        super();
        b_2.f(reader);
        b_2.d(reader.markSupported());
        this.reader = reader;
        this.charBuf = new char[4096];
        this.bufferUp();
    }

    public CharacterReader(final String input) {
        this(new StringReader(input), input.length());
    }

    public static boolean bufferEquals(final char[] a, int aPos, int len, final String b) {
        if (len == b.length()) {
            for (int i = 0; len != 0; --len, ++aPos, ++i) {
                final char c1 = a[aPos];
                final char c = b.charAt(i);
                if (c1 != c) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Short strings are shared through a small hash-indexed cache
    public static String cacheString(final char[] charBuf, final String[] stringCache, final int start, final int count) {
        if (count > 12) {
            int i = count;
            return new String(charBuf, start, i);
        }
        if (count < 1) {
            return "";
        }
        int hash = 0;
        for (int i = 0, offset = start; i < count; ++i, ++offset) {
            hash = 31 * hash + charBuf[offset];
        }
        final int index = hash & stringCache.length - 1;
        final String cached = stringCache[index];
        if (cached == null) {
            final String created = new String(charBuf, start, count);
            stringCache[index] = created;
            return created;
        }
        if (bufferEquals(charBuf, start, count, cached)) {
            return cached;
        }
        final String replacement = new String(charBuf, start, count);
        stringCache[index] = replacement;
        return replacement;
    }

    public boolean matchesDigit() {
        if (this.isEmpty()) {
            return false;
        }
        final char cur = this.charBuf[pos];
        return cur >= '0' && cur <= '9';
    }

    public boolean matchesIgnoreCase(final String seq) {
        this.bufferUp();
        final int scanLength = seq.length();
        if (scanLength > this.bufferEnd - this.pos) {
            return false;
        }
        for (int offset = 0; offset < scanLength; ++offset) {
            if (Character.toUpperCase(seq.charAt(offset)) != Character.toUpperCase(this.charBuf[this.pos + offset])) {
                return false;
            }
        }
        return true;
    }

    public boolean matchesLetter() {
        if (this.isEmpty()) {
            return false;
        }
        final char c = this.charBuf[pos];
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c);
    }

    public int nextIndexOf(final char c) {
        this.bufferUp();
        for (int i = this.pos; i < this.bufferEnd; ++i) {
            if (c == this.charBuf[i]) {
                return i - this.pos;
            }
        }
        return -1;
    }

    public int nextIndexOfSequence(final CharSequence sequence) {
        this.bufferUp();
        final char first = sequence.charAt(0);
        int i = this.pos;
        while (i < this.bufferEnd) {
            if (first != this.charBuf[i]) {
                while (++i < this.bufferEnd && first != this.charBuf[i]){
                }
            }
            int index = i + 1;
            final int end = index + sequence.length() - 1;
            if (i < this.bufferEnd && end <= this.bufferEnd) {
                for (int j = 1; index < end && sequence.charAt(j) == this.charBuf[index]; ++index, ++j) {
                }
                if (index == end) {
                    return i - this.pos;
                }
            }
            ++i;
        }
        return -1;
    }

    public int absolutePos() {
        return this.bufferOffset + this.pos;
    }

    public void rewindToMark() {
        pos = markPos;
    }

    public void unconsume() {
        pos--;
    }

    public void advance() {
        pos++;
    }

    // Refills the buffer from the reader once the position passes the limit
    public final void bufferUp() {
        if (this.pos >= this.bufferLimit) {
            try {
                this.reader.skip(this.pos);
                this.reader.mark(4096);
                final int read = this.reader.read(this.charBuf);
                this.reader.reset();
                if (read != -1) {
                    bufferEnd = read;
                    bufferOffset += pos;
                    pos = 0;
                    markPos = 0;
                    bufferLimit = ((read > 3072) ? 3072 : read);
                }
            } catch (IOException e) {
                throw new a_2(e);
            }
        }
    }

    public char consume() {
        this.bufferUp();
        final char val = this.atEnd() ? Character.MAX_VALUE : this.charBuf[pos];
        ++pos;
        return val;
    }

    public String consumeData() {
        this.bufferUp();
        final int start = pos;
        final int end = bufferEnd;
        char c;
        for (char[] valArr = charBuf; pos < end && (c = valArr[pos]) != '&' && c != '<' && c != '\u0000'; ++pos);
        return (pos > start) ? cacheString(charBuf, stringCache, start, pos - start) : "";
    }

    public String consumeDigitSequence() {
        this.bufferUp();
        final int start = pos;
        while (pos < bufferEnd) {
            final char c = charBuf[pos];
            if (c < '0' || c > '9') {
                break;
            }
            ++pos;
        }
        return cacheString(charBuf, stringCache, start, pos - start);
    }

    public String consumeHexSequence() {
        this.bufferUp();
        final int start = pos;
        while (pos < bufferEnd) {
            final char c = charBuf[pos];
            if ((c < '0' || c > '9') && (c < 'A' || c > 'F') && (c < 'a' || c > 'f')) {
                break;
            }
            ++pos;
        }
        return cacheString(charBuf, stringCache, start, pos - start);
    }

    public String consumeLetterSequence() {
        this.bufferUp();
        final int start = pos;
        while (pos < bufferEnd) {
            final char c = charBuf[pos];
            if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && !Character.isLetter(c)) {
                break;
            }
            ++pos;
        }
        return cacheString(charBuf, stringCache, start, pos - start);
    }

    public String consumeLetterThenDigitSequence() {
        this.bufferUp();
        final int start = pos;
        while (pos < bufferEnd) {
            final char c = charBuf[pos];
            if ((c < 'A' || c > 'Z') && (c < 'a' || c > 'z') && !Character.isLetter(c)) {
                break;
            }
            ++pos;
        }
        while (!this.atEnd() && charBuf[pos] >= '0' && charBuf[pos] <= '9') {
            ++pos;
        }
        return cacheString(charBuf, stringCache, start, pos - start);
    }

    public String consumeTagName() {
        this.bufferUp();
        final int start = pos;
        final int end = bufferEnd;
        char c;
        for (char[] valArr = charBuf; pos < end && !((c = valArr[pos]) == '\t' || c == '\n' || c == '\r' || c == '\f' || c == ' ' || c == '/' || c == '>' || c == 0); ++pos);
        return (pos > start) ? cacheString(charBuf, stringCache, start, pos - start) : "";
    }


    public String consumeTo(final char c) {
        final int pos = this.nextIndexOf(c);
        if (pos != -1) {
            final String consumed = cacheString(this.charBuf, this.stringCache, this.pos, pos);
            this.pos += pos;
            return consumed;
        }
        return this.consumeToEnd();
    }

    public String consumeToSequence(final String seq) {
        final int offset = this.nextIndexOfSequence(seq);
        if (offset != -1) {
            final String consumed = cacheString(this.charBuf, this.stringCache, this.pos, offset);
            this.pos += offset;
            return consumed;
        }
        return this.consumeToEnd();
    }

    public String consumeToAny(final char... chars) {
        this.bufferUp();
        final int start = pos;
        final int remaining = bufferEnd;
        final char[] val = charBuf;
        Outer:
        while (pos < remaining) {
            for (final char c : chars) {
                if (val[pos] == c) {
                    break Outer;
                }
            }
            ++pos;
        }
        return (pos > start) ? cacheString(charBuf, stringCache, start, pos - start) : "";
    }

    public String consumeToAnySorted(final char... chars) {
        this.bufferUp();
        final int start = pos;
        final int remaining = bufferEnd;
        final char[] val = charBuf;
        while (pos < remaining && Arrays.binarySearch(chars, val[pos]) < 0) {
            ++pos;
        }
        return (pos > start) ? cacheString(charBuf, stringCache, start, pos - start) : "";
    }

    public String consumeToEnd() {
        this.bufferUp();
        final String data = cacheString(this.charBuf, this.stringCache, this.pos, this.bufferEnd - this.pos);
        this.pos = this.bufferEnd;
        return data;
    }

    public boolean containsIgnoreCase(final String seq) {
        final String loScan = seq.toLowerCase(Locale.ENGLISH);
        final String hiScan = seq.toUpperCase(Locale.ENGLISH);
        return this.nextIndexOfSequence(loScan) > -1 || this.nextIndexOfSequence(hiScan) > -1;
    }

    public char peek() {
        this.bufferUp();
        return this.atEnd() ? Character.MAX_VALUE : this.charBuf[pos];
    }

    public boolean isEmpty() {
        this.bufferUp();
        return pos >= this.bufferEnd;
    }

    public final boolean atEnd() {
        return pos >= bufferEnd;
    }

    public void mark() {
        markPos = pos;
    }


    public String toString() {
        return new String(charBuf, pos, bufferEnd - pos);
    }

    public boolean matchConsume(final String seq) {
        this.bufferUp();
        if (this.matchesString(seq)) {
            pos += seq.length();
            return true;
        }
        return false;
    }

    public boolean matchConsumeIgnoreCase(final String seq) {
        if (this.matchesIgnoreCase(seq)) {
            pos += seq.length();
            return true;
        }
        return false;
    }

    public boolean matchesChar(final char c) {
        return !this.isEmpty() && this.charBuf[pos] == c;
    }

    public boolean matchesString(final String seq) {
        this.bufferUp();
        final int scanLength = seq.length();
        if (scanLength > this.bufferEnd - this.pos) {
            return false;
        }
        for (int offset = 0; offset < scanLength; ++offset) {
            if (seq.charAt(offset) != this.charBuf[this.pos + offset]) {
                return false;
            }
        }
        return true;
    }

    public boolean matchesAny(final char... seq) {
        if (this.isEmpty()) {
            return false;
        }
        this.bufferUp();
        final char c = this.charBuf[pos];
        for (final char seek : seq) {
            if (seek == c) {
                return true;
            }
        }
        return false;
    }

    public boolean matchesAnySorted(final char[] seq) {
        this.bufferUp();
        return !this.isEmpty() && Arrays.binarySearch(seq, this.charBuf[pos]) >= 0;
    }
}
