/*
 * Lets a String field carry any JSON value as its raw text. read turns the value at the reader
 * into compact JSON text, and write puts that text back unquoted. The model classes use it so an
 * object or array can sit in one String column and be parsed later by a getter.
 */
package kr.lorvelor.riot.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RawJsonAdapter extends TypeAdapter<String> {
	@Override
    public String read(JsonReader reader) throws IOException {
		try{
		    JsonParser parser = new JsonParser();
	        JsonElement o = parser.parse(reader);
	        // toString gives compact JSON, so {"a": 1} becomes {"a":1}.
	        return o.toString();
		}
		catch(Throwable e){
			e.printStackTrace();
		}
		return "";
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
    	try{
    		// jsonValue writes the text as-is, without quotes or escaping, so the output is valid
    		// JSON only if the text already is.
    		writer.jsonValue(value);
    	}
    	catch(Throwable e){
			e.printStackTrace();
		}
    	
    }
}
