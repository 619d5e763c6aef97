/*
 * Turns loosely typed JSON values into Java strings, booleans, numbers and two JSON wrapper types,
 * as Gson type adapters that return null instead of throwing on a value of the wrong shape. The
 * scalar adapters start from readText, which turns the next token into text whatever its kind, and
 * the numeric ones go on through readNumber, which parses that text as a BigDecimal and narrows it
 * to the field's type. The wrapper adapters read the whole element with JsonParser and keep it
 * only when it has the expected shape. Writing emits the plain typed value, so a Boolean read from
 * 1 is written back as true.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * The type adapters GsonProvider registers. Server values come in loose shapes (numbers as
 * strings, "" for no number, 0/1 for booleans); these read them instead of failing the whole
 * response. A value that can't be read gives null, so a primitive field keeps its default.
 */
public final class LenientAdapters {
    private LenientAdapters() {
    }

    /** Reads the next value as text: strings, numbers and booleans as they are, objects and arrays as JSON. */
    static String readText(JsonReader in) throws IOException {
        // Every handled branch consumes the whole next value, so the reader lands on the next
        // field: a number token 12 comes back as "12", and JSON null gives null. Objects and
        // arrays are parsed whole into compact JSON text, which also moves the reader past their
        // contents.
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return null;
            case BOOLEAN:
                return Boolean.toString(in.nextBoolean());
            case BEGIN_OBJECT:
            case BEGIN_ARRAY:
                return JsonParser.parseReader(in).toString();
            default:
                return in.nextString();
        }
    }

    /** A number read from a number, a numeric string or a boolean (1/0); null when there is none. */
    static BigDecimal readNumber(JsonReader in) throws IOException {
        // Surrounding spaces are trimmed, so " 7 " reads as 7. Text BigDecimal can't parse gives
        // null, such as "", "abc" or an object's JSON text. "TRUE" also gives null, since only the
        // lower-case words match here.
        String text = readText(in);
        if (text == null) return null;
        text = text.trim();
        if (text.equals("true")) return BigDecimal.ONE;
        if (text.equals("false")) return BigDecimal.ZERO;
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static final class StringAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            return readText(in);
        }
    }

    public static final class BooleanAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            // The words match in any case, so "TRUE" works, and a blank string counts as false.
            // Other text is read as a number that is true when not zero: "2.5" gives true and
            // "0.00" false. Text that is neither, such as "yes", gives null.
            String text = readText(in);
            if (text == null) return null;
            text = text.trim();
            if (text.equalsIgnoreCase("true")) return true;
            if (text.equalsIgnoreCase("false") || text.isEmpty()) return false;
            try {
                return new BigDecimal(text).signum() != 0;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static final class IntegerAdapter extends TypeAdapter<Integer> {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            // Fractions are cut toward zero ("12.9" gives 12), and a value outside int range keeps
            // only its low 32 bits, as BigDecimal.intValue does.
            BigDecimal number = readNumber(in);
            return number == null ? null : number.intValue();
        }
    }

    public static final class LongAdapter extends TypeAdapter<Long> {
        @Override
        public void write(JsonWriter out, Long value) throws IOException {
            out.value(value);
        }

        @Override
        public Long read(JsonReader in) throws IOException {
            // Same narrowing as IntegerAdapter at 64 bits: fractions are cut and larger values
            // keep their low 64 bits.
            BigDecimal number = readNumber(in);
            return number == null ? null : number.longValue();
        }
    }

    public static final class FloatAdapter extends TypeAdapter<Float> {
        @Override
        public void write(JsonWriter out, Float value) throws IOException {
            out.value(value);
        }

        @Override
        public Float read(JsonReader in) throws IOException {
            // Rounds to the nearest float; a value too large for float becomes infinity.
            BigDecimal number = readNumber(in);
            return number == null ? null : number.floatValue();
        }
    }

    public static final class DoubleAdapter extends TypeAdapter<Double> {
        @Override
        public void write(JsonWriter out, Double value) throws IOException {
            out.value(value);
        }

        @Override
        public Double read(JsonReader in) throws IOException {
            BigDecimal number = readNumber(in);
            return number == null ? null : number.doubleValue();
        }
    }

    public static final class BigDecimalAdapter extends TypeAdapter<BigDecimal> {
        @Override
        public void write(JsonWriter out, BigDecimal value) throws IOException {
            out.value(value);
        }

        @Override
        public BigDecimal read(JsonReader in) throws IOException {
            // Keeps the parsed value exactly, scale included, so "1.50" stays 1.50; booleans give
            // 1 or 0.
            return readNumber(in);
        }
    }

    public static final class JsonObject2Adapter extends TypeAdapter<JsonObject2> {
        @Override
        public void write(JsonWriter out, JsonObject2 value) throws IOException {
            // jsonValue puts the wrapper's text into the output as raw JSON instead of quoting it
            // as a string.
            if (value == null) out.nullValue();
            else out.jsonValue(value.toString());
        }

        @Override
        public JsonObject2 read(JsonReader in) throws IOException {
            // Parsing comes before the shape check, so a value of another shape, JSON null
            // included, is still consumed. Only an object is rebuilt from its JSON text; anything
            // else gives null, as does text the wrapper's constructor rejects.
            JsonElement element = JsonParser.parseReader(in);
            try {
                return element.isJsonObject() ? new JsonObject2(element.toString()) : null;
            } catch (org.json.JSONException e) {
                return null;
            }
        }
    }

    public static final class JsonArray2Adapter extends TypeAdapter<JsonArray2> {
        @Override
        public void write(JsonWriter out, JsonArray2 value) throws IOException {
            if (value == null) out.nullValue();
            else out.jsonValue(value.toString());
        }

        @Override
        public JsonArray2 read(JsonReader in) throws IOException {
            // As for objects: any element is consumed, and only an array is kept.
            JsonElement element = JsonParser.parseReader(in);
            try {
                return element.isJsonArray() ? new JsonArray2(element.toString()) : null;
            } catch (org.json.JSONException e) {
                return null;
            }
        }
    }
}
