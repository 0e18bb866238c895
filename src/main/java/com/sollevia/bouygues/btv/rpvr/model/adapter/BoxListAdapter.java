/*
 * Adapts Gson to JSON where a list may arrive either as an array or as a single bare object, and
 * always returns a BoxList. read peeks at the next token: an array is walked element by element,
 * and anything else is parsed as one element and wrapped in a one-element list. Each element is
 * parsed by a separate default Gson for the element class, so adapters registered on the outer
 * Gson do not apply to elements. Writing is not supported.
 */
package com.sollevia.bouygues.btv.rpvr.model.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.sollevia.bouygues.btv.rpvr.model.box.BoxList;

import java.io.IOException;

/**
 * Type parameter T is the element class, and the constructor must receive that same class so the
 * elements come back typed.
 */
public class BoxListAdapter<T> extends TypeAdapter<BoxList<T>> {

    private Class<T> clazz;
    private final Gson gson;

    public BoxListAdapter(Class<T> clazz) {
        this.clazz = clazz;
        gson = new Gson();
    }

    @Override
    public void write(JsonWriter out, BoxList<T> value) throws IOException {
        // Only deserialization is supported, so any attempt to serialize a BoxList through this
        // adapter ends here.
        throw new RuntimeException("not supported!");
    }

    @Override
    public BoxList<T> read(JsonReader in) throws IOException {
        return in.peek() == JsonToken.BEGIN_ARRAY ? deserializeList(in) : deserializeSingleObject(in);
    }

    private BoxList<T> deserializeList(JsonReader in) throws IOException {
        // An empty JSON array yields an empty list.
        BoxList<T> boxList = new BoxList<>();
        in.beginArray();
        while (in.hasNext()) {
            boxList.add(deserializeNextObject(in));
        }
        in.endArray();
        return boxList;
    }

    private BoxList<T> deserializeSingleObject(JsonReader in) throws IOException {
        T value = deserializeNextObject(in);
        BoxList<T> boxList = new BoxList<>();
        boxList.add(value);
        return boxList;
    }

    private T deserializeNextObject(JsonReader in) throws IOException {
        return gson.fromJson(in, clazz);
    }

}
