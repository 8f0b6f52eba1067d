/*
 * Gson factory whose adapter writes through the delegate for the requested type and, when reading,
 * wraps any JSON value that is neither an array nor null in a one-element array before handing it
 * to that same delegate, so a single value reads as a one-item list.
 */
package kr.lorvelor.riot.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * For a list field: a JSON array reads as usual, a single value reads as a list of one.
 */
public class AlwaysListTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final TypeAdapter<T> listAdapter = gson.getAdapter(type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                listAdapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                // Arrays and JSON null go to the delegate untouched, so [a, b] reads as usual and
                // null becomes whatever the delegate makes of it.
                if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.NULL) {
                    return listAdapter.read(in);
                }
                JsonArray one = new JsonArray();
                // parseReader consumes exactly one value from the stream, so a lone object {...}
                // becomes [{...}] and is read from that tree.
                one.add(JsonParser.parseReader(in));
                return listAdapter.fromJsonTree(one);
            }
        };
    }
}
