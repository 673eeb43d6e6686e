/*
 * Builds JSON text in an in-memory StringWriter through a JsonOutput, which tracks nesting on a
 * stack of JsonScope values. Each write method delegates to the output and passes any IOException
 * to Logger.rethrow. toString and writeTo flush the output's writer first, so text it still holds
 * reaches the buffer before being read.
 */
package app.core;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

import support.Logger;

public final class JsonWriter implements JsonSink {

	public final StringWriter buffer;
	public final JsonOutput output;

	public JsonWriter() {
		this.buffer = new StringWriter();
		this.output = new JsonOutput(this.buffer);
	}

	@Override
	public void writeTo( StringWriter target ) {
		try {
			output.writer.flush();
			// Copies all text written so far, not only what was written since the last call.
			target.write( buffer.toString() );
		}
		catch ( IOException e ) {
			Logger.rethrow(e);
			// If rethrow returns, throw null raises a NullPointerException, so the failure is
			// never silently ignored.
			throw null;
		}
	}

	@Override
	public String toString() {
		try {
			output.writer.flush();
			return buffer.toString();
		}
		catch ( IOException e ) {
			Logger.rethrow(e);
			throw null;
		}
	}

	public void writeLong( long value ) {
		try {
			JsonOutput out = this.output;
			out.beforeValue(false);
			out.writer.write( Long.toString( value ) );
		}
		catch ( IOException e ) {
			Logger.rethrow(e);
			throw null;
		}
	}

	public void writeNumber( Number value ) {
		try {
			output.value( value );
		}
		catch ( IOException e ) {
			Logger.rethrow(e);
			throw null;
		}
	}

	public void writeString( String value ) {
		try {
			output.value( value );
		}
		catch ( IOException e ) {
			Logger.rethrow(e);
			throw null;
		}
	}

	public void beginObject() {
		try {
			JsonOutput out = this.output;
			JsonScope context = JsonScope.EMPTY_OBJECT;
			out.beforeValue(true);
			// Pushing EMPTY_OBJECT before the brace records the open object, so endObject can
			// match it.
			out.stack.add( context );
			out.writer.write( "{" );
		}
		catch ( IOException e ) {
			Logger.rethrow(e);
			throw null;
		}
	}

	public void writeName( String name ) {
		try {
			output.name( name );
		}
		catch ( IOException e ) {
			Logger.rethrow(e);
			throw null;
		}
	}

	public void endObject() {
		try {
			JsonOutput out = this.output;
			JsonScope empty = JsonScope.EMPTY_OBJECT;
			JsonScope nonempty = JsonScope.NONEMPTY_OBJECT;
			ArrayList stack = out.stack;

			JsonScope context = (JsonScope) stack.get( stack.size() - 1 );
			// Only an object scope, empty or not, may be closed here. Any other scope on top
			// raises IllegalStateException listing the whole stack.
			if (context == nonempty || context == empty) {
				stack.remove( stack.size() - 1 );
				out.writer.write( "}" );
			}
			else {
				throw new IllegalStateException( "Nesting problem: " + stack );
			}
		}
		catch ( IOException e ) {
			Logger.rethrow(e);
			throw null;
		}
	}
}
