/*
 * Callback contract with one method for a response string and one for an error string; either may
 * throw IOException back to its caller.
 */
package net;

import java.io.IOException;

public interface IHttpListener {
	public void decode(String str) throws IOException;
	public void handleError(String str)throws IOException;
}
