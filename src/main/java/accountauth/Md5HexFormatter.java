/*
 * Formats a single byte as two lowercase hex digits and serves as the per-element transform when
 * Md5Util joins a digest into a string. Formatter treats a Byte argument as unsigned for %x, so -1
 * becomes "ff" and 10 becomes "0a".
 */
package accountauth;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

final class Md5HexFormatter extends Lambda<CharSequence> implements Function1<Byte, CharSequence> {
    public static final Md5HexFormatter INSTANCE = new Md5HexFormatter();

    Md5HexFormatter() {
        super(1);
    }

    @Override
    public final CharSequence invoke(Byte b) {
        return formatByte(b.byteValue());
    }

    public final CharSequence formatByte(byte byteValue) {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }
}
