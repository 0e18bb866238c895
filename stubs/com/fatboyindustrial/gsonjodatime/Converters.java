/*
 * Stand-in for gson-jodatime's Converters (com.fatboyindustrial.gson-jodatime), which no registry
 * here serves: registerAll gives Gson ISO-8601 adapters for the Joda-Time types.
 */
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.ISODateTimeFormat;

import java.io.IOException;

public class Converters {

    /**
     * Unlike gson-jodatime's registerAll, which also adds adapters for Interval, Period, Instant
     * and other Joda-Time types, this stub registers only these five, so no other Joda type gets
     * an adapter here.
     */
    public static GsonBuilder registerAll(GsonBuilder builder) {
        builder.registerTypeAdapter(DateTime.class, adapter(
                value -> ISODateTimeFormat.dateTime().print(value),
                text -> ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(text)));
        builder.registerTypeAdapter(LocalDate.class, adapter(LocalDate::toString, LocalDate::parse));
        builder.registerTypeAdapter(LocalDateTime.class, adapter(LocalDateTime::toString, LocalDateTime::parse));
        builder.registerTypeAdapter(LocalTime.class, adapter(LocalTime::toString, LocalTime::parse));
        builder.registerTypeAdapter(Duration.class, adapter(Duration::toString, Duration::parse));
        return builder;
    }

    private interface Printer<T> {
        String print(T value);
    }

    private interface Parser<T> {
        T parse(String text);
    }

    private static <T> TypeAdapter<T> adapter(Printer<T> printer, Parser<T> parser) {
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(printer.print(value));
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                String text = in.nextString();
                return text.isEmpty() ? null : parser.parse(text);
            }
        };
    }
}
